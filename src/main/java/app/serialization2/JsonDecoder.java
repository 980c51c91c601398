/*
 * Decoder that can also read composite structures and return the next value as a whole JSON
 * element tree, along with its format.
 */
package app.serialization2;

import composite.CompositeReader;

import kotlinx.serialization.encoding.Decoder;

public interface JsonDecoder extends Decoder, CompositeReader {

    kotlinx.serialization.json.b_2 decodeJsonElement();

    JsonFormat getJsonFormat();
}
