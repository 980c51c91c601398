// Stand-in for kotlinx.serialization (R8-renamed context descriptor): a descriptor tied to the class it describes.
package i8;

import kotlin.reflect.KClass;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class b_2 {
    public b_2(SerialDescriptor original, KClass<?> kClass) {
    }
}
