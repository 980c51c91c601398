// Stand-in for an R8-merged host class in the Facebook internal package: a broadcast receiver for token or profile changes, which it only records.
package com.facebook.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class f extends BroadcastReceiver {
    public final Object owner;
    public final int kind;
    public String lastAction;

    public f(Object owner) {
        this(owner, 0);
    }

    public f(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        lastAction = intent.getAction();
    }
}
