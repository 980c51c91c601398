// Stand-in for Kotlin's reflection entry point (R8 name kotlin.jvm.internal.J_2): the stdlib's reflection factory.
package kotlin.jvm.internal;

public final class J_2 {
    public static final ReflectionFactory a = new ReflectionFactory();

    private J_2() {
    }
}
