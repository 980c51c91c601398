// Stand-in for kotlinx.serialization internals (R8-renamed m8.j): e gives the names of a descriptor's elements.
package m8;

import java.util.HashSet;
import java.util.Set;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class j {
    public static Set<String> e(SerialDescriptor descriptor) {
        Set<String> names = new HashSet<>();
        for (int i = 0; i < descriptor.getElementsCount(); i++) {
            names.add(descriptor.getElementName(i));
        }
        return names;
    }
}
