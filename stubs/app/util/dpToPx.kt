// Stand-in for an SDK's unit helper (R8-renamed app.util.dpToPx): density-independent pixels to whole pixels.
package app.util

import android.content.Context

fun Float.dpToPx(context: Context): Int = Math.round(this * context.resources.displayMetrics.density)
