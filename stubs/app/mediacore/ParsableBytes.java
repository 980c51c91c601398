// Stand-in for an R8-merged SDK dispatcher (media3 ParsableByteArray): a byte buffer.
package app.mediacore;

public class ParsableBytes {
    public byte[] data;

    public ParsableBytes(int size) {
        this.data = new byte[size];
    }
}
