// Stand-in for the Moloco SDK (R8-renamed vast.render.ad.o_2): a flow of a state's values (kind tells its users apart).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

import Z7.C0_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class o_2 implements Flow<Object> {
    public final C0_2 state;
    public final int kind;

    public o_2(C0_2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        return state.flow.collect(collector, continuation);
    }
}
