// Stand-in for a media player's progressive media period (R8-renamed z2.K_2): its seek map (A), duration (B), live flag (C), data type (D), track state (t), length flag (H), released flag (x), listener (i, told of the source info by s) and preparation step (m).
package z2;

import seek.SeekableMedia;

public class K_2 {
    public Object t;
    public SeekableMedia A;
    public long B;
    public boolean C;
    public int D;
    public boolean H;
    public boolean x;
    public Listener i;

    public void m() {
    }

    /** Told of the source's duration, seekability and liveness. */
    public interface Listener {
        void s(long durationUs, boolean isSeekable, boolean isLive);
    }
}
