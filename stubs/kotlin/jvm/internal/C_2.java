// Stand-in for Kotlin's property reference base (R8 name kotlin.jvm.internal.C_2): the stdlib's PropertyReference.
package kotlin.jvm.internal;

public abstract class C_2 extends PropertyReference {
    public C_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
