/*
 * Holds the current stream state and an optional change callback; stateFlow is built from a
 * producer that receives this holder, and setState swaps the state then notifies the callback.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import Z7.c_2;
import Z7.p0_2;

import a7.l_2;

public final class StreamStateHolder {
    public ActionTask state;
    public final c_2 stateFlow;
    public l_2 source;
    public VariantGame onBuffering;
    public VariantGame onStateChanged;

    public StreamStateHolder(InitialActionTask initialState) {
        this.state = initialState;
        this.stateFlow = p0_2.h(new StateFlowProducer(this, null));
    }

    public final void setState(UpdatedActionTask newState) {
        // The state is assigned before the callback runs, so a listener reading state sees the new
        // value; with no callback set, only the assignment happens.
        this.state = newState;
        VariantGame variantGame = this.onStateChanged;
        if (variantGame != null) {
            variantGame.invoke(newState);
        }
    }
}
