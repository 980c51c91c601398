/*
 * Concrete zero-argument property reference whose get() calls the getter with an empty argument
 * array.
 */
package kotlin.jvm.internal;

public class x_2 extends w_2 {
    @Override
    public Object get() {
        return getGetter().call(new Object[0]);
    }

    public x_2(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }
}
