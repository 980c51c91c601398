/*
 * Encoder that can also write composite structures and a whole JSON element tree directly, and
 * exposes the JsonFormat it uses.
 */
package app.serialization2;

import composite.CompositeWriter;

import kotlinx.serialization.encoding.Encoder;

public interface JsonEncoder extends Encoder, CompositeWriter {

    void encodeJsonElement(kotlinx.serialization.json.b_2 element);

    JsonFormat getJsonFormat();
}
