// Stand-in for Ktor's exception copy helper (R8-renamed io.ktor.utils.io.A_2): b makes a new exception of the same class with the given cause, or null when the class has no (message, cause) constructor.
package io.ktor.utils.io;

import java.lang.reflect.Constructor;

public final class A_2 {
    public static Throwable b(Throwable exception, Throwable cause) {
        try {
            Constructor<? extends Throwable> constructor = exception.getClass().getConstructor(String.class, Throwable.class);
            return constructor.newInstance(exception.getMessage(), cause);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
