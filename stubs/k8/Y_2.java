// Stand-in for kotlinx.serialization internals (R8-renamed k8.Y_2): descriptor hash codes.
package k8;

import java.util.Arrays;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class Y_2 {
    private Y_2() {
    }

    /** A hash of the descriptor and its type parameters. */
    public static int e(Object descriptor, SerialDescriptor[] typeParameters) {
        return 31 * System.identityHashCode(descriptor) + Arrays.hashCode(typeParameters);
    }
}
