// Stand-in for an R8-merged SDK dispatcher (Digital Turbine Ignite client): a service connection that is never served.
package app.ignite;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public class IgniteServiceClient implements ServiceConnection {
    public final Object lock = new Object();
    public String servicePackage;
    public Context context;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
