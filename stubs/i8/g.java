// Stand-in for kotlinx.serialization (R8-renamed descriptor implementation): its type parameter descriptors.
package i8;

import kotlinx.serialization.descriptors.SerialDescriptor;

public class g {
    public SerialDescriptor[] k;
}
