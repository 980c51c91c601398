// Stand-in for a DataMatrix encoder's C40-style step (renamed encoding.TripletEncoder, made with a kind number): values packed three to two codewords.
package encoding;

import app.encoder.EncoderContext;
import app.encoder.EncodingStep;

public abstract class TripletEncoder implements EncodingStep {
    public TripletEncoder(int kind) {
    }

    public abstract int encodeChar(char c, StringBuilder sb);

    public abstract int maxCharsPerBlock();

    @Override
    public void encode(EncoderContext ctx) {
        StringBuilder buffer = new StringBuilder();
        while (ctx.hasMoreChars()) {
            char c = ctx.currentChar();
            ctx.pos++;
            encodeChar(c, buffer);
            if (buffer.length() % 3 == 0) {
                writeTriplet(ctx, buffer);
            }
        }
        finish(ctx, buffer);
    }

    /** Packs the first three values as 1600 * a + 40 * b + c + 1 into two codewords. */
    public static void writeTriplet(EncoderContext ctx, StringBuilder sb) {
        int value = 1600 * sb.charAt(0) + 40 * sb.charAt(1) + sb.charAt(2) + 1;
        ctx.writeChar((char) (value / 256));
        ctx.writeChar((char) (value % 256));
        sb.delete(0, 3);
    }

    /** Values that did not fill a triplet go back to the message, and the encoder returns to ASCII. */
    public void finish(EncoderContext ctx, StringBuilder unprocessed) {
        ctx.pos -= unprocessed.length();
        ctx.writeChar((char) 254);
        ctx.encodingMode = 0;
    }
}
