// Stand-in for kotlinx.serialization's makers of serializers with type arguments (renamed app.serialization.ParameterizedSerializerFactory).
package app.serialization;

public enum ParameterizedSerializerFactory {
    PRIMARY,
    SECONDARY
}
