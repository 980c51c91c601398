// Stand-in for kotlinx.serialization's serializer makers (renamed app.serialization.SerializerFactory): for a class, and for a nullable class.
package app.serialization;

public enum SerializerFactory {
    PRIMARY,
    SECONDARY
}
