// Stand-in for an R8-merged SDK dispatcher (Helpshift SDK flags): the shared instance with debug and opt-out flags.
package sdk;

public class Sdk {
    public static Sdk instance = new Sdk();

    public boolean debugMode;
    public boolean optedOut;
}
