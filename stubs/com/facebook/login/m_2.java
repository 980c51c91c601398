// Stand-in for an R8-merged host class in the Facebook login package (platform service client): a service connection; with no sign-in service, nothing takes the reply.
package com.facebook.login;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

public class m_2 implements ServiceConnection {
    /** The reply message type. */
    public int i;
    public Context b;

    /** Finishes with the reply, or null for an error reply. */
    public void d(Bundle reply) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
