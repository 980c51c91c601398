/*
 * Implements a single suspending method that reads the owner's animation field at each call and
 * passes it, wrapped in an o_2 with tag 2, to p0_2.n with the caller's continuation.
 */
package app.layout;

import Z7.C0_2;
import Z7.p0_2;

public final class AdRenderCallback implements v.g {
    /**
     * Shared holder whose animation field is read on every call to a, not copied when this
     * callback is built.
     */
    public final LayoutStateHolder owner;

    public AdRenderCallback(LayoutStateHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object a(k.i continuation) {
        C0_2 animation;
        animation = this.owner.animation;
        return p0_2.n(new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.o_2(animation, 2), continuation);
    }
}
