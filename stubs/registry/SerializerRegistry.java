// Stand-in for kotlinx.serialization's serializers module (renamed registry.SerializerRegistry).
package registry;

public class SerializerRegistry {
}
