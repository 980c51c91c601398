package app.encoder;

import java.nio.charset.StandardCharsets;

/**
 * Mutable encoding state.
 * Initial state: codewords empty, encodingMode = -1, symbolInfo = null, shape = FORCE_NONE, pos = 0.
 */
public final class EncoderContext {
    /** Input message as ISO-8859-1 string. */
    public final String msg;

    /** Accumulated output codewords. */
    public final StringBuilder codewords;

    /** Current encoding mode, -1 until one is chosen. */
    public int encodingMode;

    /** Number of trailing characters excluded from encoding. */
    public int tailLength;

    /** Symbol shape constraint. */
    public SymbolShape shape;

    /** Current position in message. */
    public int pos;

    /** Cached symbol info for the current codeword count. */
    public SymbolInfo symbolInfo;

    public final char currentChar() {
        return msg.charAt(pos);
    }

    public final boolean hasMoreChars() {
        // The last tailLength characters are never counted as remaining.
        return pos < msg.length() - tailLength;
    }

    /**
     * Looks up again only when nothing is cached or i exceeds the cached dataCapacity.
     */
    public final void updateSymbolInfo(int i) {
        if (symbolInfo == null || i > symbolInfo.dataCapacity) {
            symbolInfo = SymbolInfo.lookup(i, shape);
        }
    }

    public final void writeChar(char c) {
        codewords.append(c);
    }

    public EncoderContext(String msg) {
        byte[] bytes = msg.getBytes(StandardCharsets.ISO_8859_1);
        StringBuilder sb = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            char c = (char) (b & 0xFF);
            // getBytes replaces unmappable characters with '?', so a '?' that differs from the
            // input character means it is outside ISO-8859-1.
            if (c == '?' && msg.charAt(sb.length()) != '?') {
                throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
            }
            sb.append(c);
        }
        this.msg = sb.toString();
        this.shape = SymbolShape.FORCE_NONE;
        this.codewords = new StringBuilder(msg.length());
        this.encodingMode = -1;
    }
}
