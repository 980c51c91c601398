// Stand-in for an R8-merged host class in the Vungle executor package: a posted job picked by kind, with no work here.
package com.vungle.ads.internal.executor;

public final class a_2 implements Runnable {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
