// Stand-in for kotlinx.serialization (R8-renamed StructureKind holder): the object kind.
package i8;

import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;

public final class k_2 {
    public static final SerialKind e = StructureKind.OBJECT.INSTANCE;

    private k_2() {
    }
}
