// Stand-in for the Moloco SDK (R8-renamed flows.ClickthroughFlow): the click-through events of a renderer with the listener that handles them.
package flows;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.v_2;
import kotlinx.coroutines.flow.Flow;

public final class ClickthroughFlow {
    public final Flow<?> events;
    public final v_2 listener;

    public ClickthroughFlow(Flow<?> events, v_2 listener, int kind) {
        this.events = events;
        this.listener = listener;
    }
}
