/*
 * JsonFormat subclass that passes its settings and serializer registry to the base unchanged.
 */
package app.serialization2;

import registry.SerializerRegistry;

public final class TreeEncoder extends JsonFormat {

    public TreeEncoder(JsonSettings json, SerializerRegistry registry) {
        super(json, registry);
    }
}
