// Stand-in for an SDK's lifecycle and identity calls (R8 name r0.a_2).
package r0;

import android.content.Context;

public interface a_2 {
    void a(Context context);

    String b();

    String c();

    String g();

    String h();

    void j();

    void n();
}
