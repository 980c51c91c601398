// Stand-in for a Firebase Crashlytics lambda (R8-merged, picked by kind): kind 11 sets the crash core's user id.
package F5;

import N3.r_2;

public final class k0_2 implements Runnable {
    public final int kind;
    public final r_2 core;
    public final String value;

    public k0_2(int kind, r_2 core, String value) {
        this.kind = kind;
        this.core = core;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 11) {
            core.userId = value;
        }
    }
}
