// Stand-in for the Moloco SDK (R8-renamed suspend lambda of a stream state holder): sends each new state into the flow until the flow is closed.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.channels.ProducerScope;

public final class StateFlowProducer implements Function2<ProducerScope<Object>, Continuation<? super Unit>, Object> {
    private final StreamStateHolder holder;

    public StateFlowProducer(StreamStateHolder holder, Continuation<?> completion) {
        this.holder = holder;
    }

    @Override
    public Object invoke(ProducerScope<Object> scope, Continuation<? super Unit> continuation) {
        holder.onStateChanged = value -> ChannelsKt.trySendBlocking(scope, value);
        return ProduceKt.awaitClose(scope, () -> {
            holder.onStateChanged = null;
            return Unit.INSTANCE;
        }, continuation);
    }
}
