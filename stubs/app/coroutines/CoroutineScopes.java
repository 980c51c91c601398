// Stand-in for an R8-merged SDK dispatcher (coroutine helpers): scopes, launching and error reporting on kotlinx.coroutines.
package app.coroutines;

import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import java.util.Map;
import java.util.WeakHashMap;

public final class CoroutineScopes {
    private static final Map<Object, CoroutineScope> scopes = new WeakHashMap<>();

    private CoroutineScopes() {
    }

    /** The scope owned by owner, created on first use. */
    public static synchronized CoroutineScope scope(Object owner) {
        CoroutineScope s = scopes.get(owner);
        if (s == null) {
            s = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
            scopes.put(owner, s);
        }
        return s;
    }

    /** Launches block in scope; a null context means none, and start 0 is CoroutineStart.DEFAULT. The mask is unused. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask) {
        CoroutineStart[] starts = CoroutineStart.values();
        CoroutineStart s = start >= 0 && start < starts.length ? starts[start] : CoroutineStart.DEFAULT;
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, s, block);
    }

    public static void report(Object severity, Throwable t) {
        Log.e("CoroutineScopes", String.valueOf(severity), t);
    }
}
