// Stand-in for Jetpack Compose's composer helpers (R8 field a: a change applied to the applier, the slots and the rememberer; with no slot table here it changes nothing).
package androidx.compose.runtime;

public final class ComposerKt {
    public static final M7.f a = (applier, slots, rememberer) -> null;

    private ComposerKt() {
    }
}
