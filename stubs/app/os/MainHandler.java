// Stand-in for an R8-merged SDK dispatcher: the main-thread handler.
package app.os;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }
}
