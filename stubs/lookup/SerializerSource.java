// Stand-in for kotlinx.serialization's serializer cache (renamed lookup.SerializerSource).
package lookup;

public interface SerializerSource {
}
