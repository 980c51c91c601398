// Stand-in for the Moloco SDK (R8-merged suspend lambda, adrenderer.m_2): combines two flags; true only when both are true.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

public final class m_2 implements Function3<Object, Object, Continuation<? super Object>, Object> {
    public m_2(int arity, Continuation<?> completion, int kind) {
    }

    @Override
    public Object invoke(Object first, Object second, Continuation<? super Object> continuation) {
        return Boolean.TRUE.equals(first) && Boolean.TRUE.equals(second);
    }
}
