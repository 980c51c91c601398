// Stand-in for the Digital Turbine Ignite service interface: the bound service is never there.
package com.digitalturbine.ignite.cl.aidl;

import android.os.IInterface;

public interface IIgniteServiceAPI extends IInterface {
}
