// Stand-in for kotlinx.serialization's map-backed serializer cache (renamed lookup.BoolParam): serializers made by its factory.
package lookup;

public final class BoolParam implements SerializerSource, StateSerializerSource {
    public final Object factory;

    public BoolParam(Object factory) {
        this.factory = factory;
    }
}
