package android.mainthread

import X7.b_2
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

/**
 * Creates asynchronous handlers; on loading it also builds a context for the main looper.
 */
object MainThreadHandler {
    @JvmField
    val defaultValue: Int = 0

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * This runs once, when the object is first loaded. A failure to build the main-looper context
     * is swallowed rather than thrown.
     */
    init {
        // Null when creating the main looper's handler fails.
        val mainContext: b_2? = runCatching { b_2(createAsyncHandler(Looper.getMainLooper())) }.getOrNull()
    }

    /**
     * Returns an asynchronous handler for [looper], or a plain one where the hidden constructor is missing.
     */
    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler {
        // From API 28, Handler.createAsync exists and builds a handler whose messages are
        // asynchronous.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        // Below API 28, this uses the hidden (Looper, Callback, boolean async) constructor
        // instead.
        val declaredConstructor: Constructor<Handler> = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            // Without that constructor, the result is an ordinary handler whose messages are not
            // asynchronous.
            return Handler(looper)
        }
        // The null argument means no callback, and true marks the handler's messages as
        // asynchronous.
        return declaredConstructor.newInstance(looper, null, true)
    }
}
