// Stand-in for an R8-merged SDK dispatcher (datatransport startup job): the transport holding the event context.
package startup;

public class StartupTask {
    /** The transport with its event context. */
    public static class Transport {
        public Object context;
    }

    public final Transport transport = new Transport();
}
