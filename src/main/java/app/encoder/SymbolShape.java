/*
 * Shape constraints; EncoderContext starts at FORCE_NONE and passes it to lookup.
 */
package app.encoder;

public enum SymbolShape {
    FORCE_NONE,
    FORCE_SQUARE,
    FORCE_RECTANGLE
}
