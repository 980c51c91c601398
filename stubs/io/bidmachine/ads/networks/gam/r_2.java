// Stand-in for an R8-merged comparator (io.bidmachine.ads.networks.gam.r_2, made with a kind number): kind 23 puts the newest crash report first.
package io.bidmachine.ads.networks.gam;

import java.util.Comparator;

public final class r_2 implements Comparator<Object> {
    private final int kind;

    public r_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        if (kind != 23) {
            throw new IllegalArgumentException("Unknown comparator kind " + kind);
        }
        return Long.compare(((q1.e) second).timestamp, ((q1.e) first).timestamp);
    }
}
