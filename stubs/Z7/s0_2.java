// Stand-in for kotlinx.coroutines.flow (R8-renamed Z7.s0_2): the sharing policy that starts at once and never stops.
package Z7;

import kotlinx.coroutines.flow.SharingStarted;

public final class s0_2 {
    public static final SharingStarted a = SharingStarted.Companion.getEagerly();

    private s0_2() {
    }
}
