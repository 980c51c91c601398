/*
 * Abstract one-receiver property reference. computeReflected returns this object itself.
 * invoke(obj) forwards to get(obj), and getDelegate and getGetter go through getReflected() cast
 * to KProperty1.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty1;

public abstract class y_2 extends C_2 implements KProperty1 {
    public y_2(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }

    @Override
    public final KCallable computeReflected() {
        // J_2.a is accessed first, so a null J_2.a throws before this object is returned.
        J_2.a.getClass();
        return this;
    }

    @Override
    public final Object getDelegate(Object obj) {
        // The receiver is passed on unchanged to the reflected property's getDelegate.
        return ((KProperty1) getReflected()).getDelegate(obj);
    }

    @Override
    public final Object invoke(Object obj) {
        return get(obj);
    }

    @Override
    public final KProperty1.Getter getGetter() {
        return ((KProperty1) getReflected()).getGetter();
    }
}
