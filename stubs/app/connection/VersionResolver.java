// Stand-in for an R8-merged SDK dispatcher (service connection client): records the bound service.
package app.connection;

import android.content.ComponentName;
import android.os.IBinder;

public class VersionResolver {
    public ComponentName component;
    public IBinder binder;

    public synchronized void onConnected(ComponentName name, IBinder service) {
        component = name;
        binder = service;
    }
}
