/*
 * Abstract zero-argument property reference. computeReflected returns this object itself. invoke
 * forwards to get(), and getDelegate and getGetter go through getReflected() cast to KProperty0.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty0;

public abstract class w_2 extends C_2 implements KProperty0 {
    public w_2(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }

    @Override
    public final KCallable computeReflected() {
        // J_2.a is accessed before returning, so a null J_2.a fails here with an exception.
        J_2.a.getClass();
        return this;
    }

    @Override
    public final Object getDelegate() {
        // The cast throws ClassCastException if getReflected() returns something that is not a
        // KProperty0.
        return ((KProperty0) getReflected()).getDelegate();
    }

    @Override
    public final Object invoke() {
        return get();
    }

    @Override
    public final KProperty0.Getter getGetter() {
        return ((KProperty0) getReflected()).getGetter();
    }
}
