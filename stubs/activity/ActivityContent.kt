// Stand-in for an SDK composable (made-up activity package): the content of an ad activity; nothing is drawn here.
package activity

import android.app.Activity
import androidx.compose.runtime.Composer

object ActivityContent {
    fun Content(activity: Activity, composer: Composer, changed: Int) {
    }
}
