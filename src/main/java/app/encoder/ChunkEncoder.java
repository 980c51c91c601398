package app.encoder;

import common.AppLogger;

import encoding.TripletEncoder;

public final class ChunkEncoder extends TripletEncoder {
    public final int mode;

    public ChunkEncoder(int mode) {
        super(18);
        this.mode = mode;
    }

    @Override
    public void encode(EncoderContext ctx) {
        switch (mode) {
            case 0:
                super.encode(ctx);
                break;
            case 1:
                StringBuilder buffer = new StringBuilder();
                while (ctx.hasMoreChars()) {
                    char c = ctx.currentChar();
                    ctx.pos++;
                    encodeChar(c, buffer);

                    int count = buffer.length();
                    if (count % 3 == 0) {
                        TripletEncoder.writeTriplet(ctx, buffer);
                        int newLookahead = AppLogger.lookAheadMode(ctx.msg, ctx.pos, 3);
                        if (newLookahead != 3) {
                            ctx.encodingMode = 0;
                            break;
                        }
                    }
                }
                finish(ctx, buffer);
                break;
            default:
                super.encode(ctx);
        }
    }

    @Override
    public final int encodeChar(char c, StringBuilder sb) {
        switch (mode) {
            case 0:
                if (c == ' ') {
                    sb.append('\u0003');
                    return 1;
                } else if (c >= '0' && c <= '9') {
                    sb.append((char) (c - ','));
                    return 1;
                } else if (c >= 'a' && c <= 'z') {
                    sb.append((char) (c - 'S'));
                    return 1;
                } else if (c < ' ') {
                    sb.append('\u0000');
                    sb.append(c);
                    return 2;
                } else if (c >= '!' && c <= '/') {
                    sb.append('\u0001');
                    sb.append((char) (c - '!'));
                    return 2;
                } else if (c >= ':' && c <= '@') {
                    sb.append('\u0001');
                    sb.append((char) (c - '+'));
                    return 2;
                } else if (c >= '[' && c <= '_') {
                    sb.append('\u0001');
                    sb.append((char) (c - 'E'));
                    return 2;
                } else if (c == '`') {
                    sb.append('\u0002');
                    sb.append((char) (c - '`'));
                    return 2;
                } else if (c >= 'A' && c <= 'Z') {
                    sb.append('\u0002');
                    sb.append((char) (c - '@'));
                    return 2;
                } else if (c >= '{' && c <= '\u007f') {
                    sb.append('\u0002');
                    sb.append((char) (c - '`'));
                    return 2;
                } else {
                    sb.append("\u0001\u001e");
                    int charsUsed = encodeChar((char) (c - 128), sb);
                    return charsUsed + 2;
                }
            default:
                if (c == '\r') {
                    sb.append('\u0000');
                    return 1;
                } else if (c == '*') {
                    sb.append('\u0001');
                    return 1;
                } else if (c == '>') {
                    sb.append('\u0002');
                    return 1;
                } else if (c == ' ') {
                    sb.append('\u0003');
                    return 1;
                } else if (c >= '0' && c <= '9') {
                    sb.append((char) (c - ','));
                    return 1;
                } else if (c >= 'A' && c <= 'Z') {
                    sb.append((char) (c - '3'));
                    return 1;
                } else {
                    AppLogger.rejectCharacter(c);
                    throw null;
                }
        }
    }

    @Override
    public final int maxCharsPerBlock() {
        switch (mode) {
            case 0:
                return 2;
            default:
                return 3;
        }
    }

    @Override
    public void finish(EncoderContext ctx, StringBuilder unprocessed) {
        switch (mode) {
            case 1:
                StringBuilder sb = ctx.codewords;
                ctx.updateSymbolInfo(sb.length());
                int minSize = ctx.symbolInfo.dataCapacity - sb.length();
                int lastCount = unprocessed.length();
                ctx.pos -= lastCount;

                int remaining = ctx.msg.length() - ctx.tailLength - ctx.pos;
                if (remaining > 1 || minSize > 1 || remaining != minSize) {
                    ctx.writeChar((char) 254);
                }
                if (ctx.encodingMode < 0) {
                    ctx.encodingMode = 0;
                }
                break;
            default:
                super.finish(ctx, unprocessed);
                break;
        }
    }
}
