// Stand-in for kotlinx.serialization's JSON format (renamed app.serialization2.JsonFormat): its configuration and serializers module.
package app.serialization2;

import registry.SerializerRegistry;

public abstract class JsonFormat {
    public final JsonSettings configuration;
    public final SerializerRegistry serializersModule;

    public JsonFormat(JsonSettings configuration, SerializerRegistry serializersModule) {
        this.configuration = configuration;
        this.serializersModule = serializersModule;
    }
}
