/*
 * Holds an Ignite service API reference together with its settings and connection listener, all as
 * mutable public fields.
 */
package app.ignite;

import listener.ConnectionListener;

import settings.IgniteSettings;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

public final class IgniteServiceHolder {
   public IIgniteServiceAPI service;
   public IgniteSettings settings;
   public ConnectionListener listener;
}
