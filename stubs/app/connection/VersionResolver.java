// Stand-in for an R8-merged SDK dispatcher (service connection client): nothing reads the bound service.
package app.connection;

import android.content.ComponentName;
import android.os.IBinder;

public class VersionResolver {
    public void onConnected(ComponentName name, IBinder service) {
    }
}
