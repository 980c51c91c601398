/*
 * JsonFormat subclass that passes its settings and serializer registry to the base unchanged.
 */
package app.serialization2;

import registry.SerializerRegistry;

public final class TreeDecoder extends JsonFormat {

    public TreeDecoder(JsonSettings json, SerializerRegistry registry) {
        super(json, registry);
    }
}
