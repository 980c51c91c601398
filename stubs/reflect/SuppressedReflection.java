// Stand-in for a library's reflection helper (R8-renamed reflect.SuppressedReflection): Throwable.addSuppressed, or null where the platform lacks it.
package reflect;

import java.lang.reflect.Method;

public final class SuppressedReflection {
    public static final Method addSuppressedMethod = find();

    private static Method find() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
