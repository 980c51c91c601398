// Stand-in for kotlinx.serialization (R8-renamed PolymorphicKind holder): the open polymorphic kind.
package i8;

import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.SerialKind;

public final class c_2 {
    public static final SerialKind b = PolymorphicKind.OPEN.INSTANCE;

    private c_2() {
    }
}
