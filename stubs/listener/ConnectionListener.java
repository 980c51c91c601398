// Stand-in for the Digital Turbine Ignite client's connection listener (renamed listener.ConnectionListener).
package listener;

public interface ConnectionListener {
}
