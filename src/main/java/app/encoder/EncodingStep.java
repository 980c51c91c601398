/*
 * Defines the single encode step applied to a shared EncoderContext.
 */
package app.encoder;

public interface EncodingStep {
    void encode(EncoderContext context);
}
