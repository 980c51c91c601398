// Stand-in for the Kotlin runtime (R8-renamed kotlin.jvm.internal.o_2): the base of lambdas, as kotlin.jvm.internal.Lambda.
package kotlin.jvm.internal;

public abstract class o_2 extends Lambda<Object> {
    public o_2(int arity) {
        super(arity);
    }
}
