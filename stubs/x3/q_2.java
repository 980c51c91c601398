// Stand-in for kotlinx.serialization descriptor builders (R8-renamed x3.q_2).
package x3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;

public final class q_2 {
    private q_2() {
    }

    /** A descriptor of the given name and kind, with its elements added by builder. */
    public static SerialDescriptor L(String serialName, SerialKind kind, SerialDescriptor[] typeParameters,
                                     Function1<? super ClassSerialDescriptorBuilder, Unit> builder) {
        return SerialDescriptorsKt.buildSerialDescriptor(serialName, kind, typeParameters, builder);
    }
}
