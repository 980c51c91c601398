// Stand-in for the Moloco SDK's file provider (R8-renamed files.ContextFileProvider): files under the app context's folders.
package files;

import android.content.Context;

public final class ContextFileProvider {
    public ContextFileProvider(Context context, int kind) {
    }
}
