// Stand-in for kotlinx.serialization's cache of serializers with type arguments (renamed lookup.StateSerializerSource).
package lookup;

public interface StateSerializerSource {
}
