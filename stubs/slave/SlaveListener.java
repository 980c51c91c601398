// Stand-in for an SDK's download listener (R8-renamed slave.SlaveListener).
package slave;

public interface SlaveListener {
}
