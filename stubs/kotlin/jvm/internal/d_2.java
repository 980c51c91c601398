// Stand-in for Kotlin's callable reference base (R8 name kotlin.jvm.internal.d_2): the stdlib's CallableReference, whose NO_RECEIVER it carries.
package kotlin.jvm.internal;

public abstract class d_2 extends CallableReference {
}
