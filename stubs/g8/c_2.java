// Stand-in for kotlinx.serialization (R8-renamed polymorphic serializer): its base class.
package g8;

import kotlin.reflect.KClass;

public class c_2 {
    public KClass<?> a;
}
