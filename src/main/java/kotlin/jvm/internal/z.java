/*
 * One-receiver property reference that binds no receiver and reads the property by calling the
 * getter with the object passed to get.
 */
package kotlin.jvm.internal;

public class z extends y_2 {
    public z(String str, int i, String str2, Class cls) {
        // The arguments are reordered for the superclass, and d_2.NO_RECEIVER is always passed as
        // the bound object.
        super(d_2.NO_RECEIVER, cls, str, str2, i);
    }

    @Override
    public Object get(Object obj) {
        return getGetter().call(obj);
    }
}
