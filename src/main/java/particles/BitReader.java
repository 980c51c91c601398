package particles;

/** Reads bit fields from a byte array, each byte from its top bit down. */
public final class BitReader {
    public byte[] data;
    /** The byte being read, and how many of its bits are already read. */
    public int bytePos, bitPos;

    /** Reads count bits (0 to 31) as an unsigned number. */
    public final int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = value << 1 | data[bytePos] >> 7 - bitPos & 1;
            if (++bitPos == 8) {
                bitPos = 0;
                bytePos++;
            }
        }
        return value;
    }

    /** Reads count bits as a two's complement number. */
    public final int readSignedBits(int count) {
        return readBits(count) << 32 - count >> 32 - count;
    }

    public final void skipBits(int count) {
        int bits = bitPos + count;
        bytePos += bits >> 3;
        bitPos = bits & 7;
    }
}
