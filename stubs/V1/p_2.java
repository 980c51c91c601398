// Stand-in for a media player library's player builder (R8-renamed V1.p_2): one setting (h), a flag (r) and whether it has built (t).
package V1;

import android.content.Context;

public final class p_2 {
    public Object h;
    public boolean r;
    public boolean t;

    public p_2(Context context) {
    }
}
