// Stand-in for the Facebook SDK (R8-renamed i1.g): its settings loader (a), whether rules are set (b), and the rules (c, d).
package i1;

import java.util.HashMap;
import java.util.HashSet;

public final class g {
    public static final Loader a = new Loader();
    public static boolean b;
    public static HashSet<String> c;
    public static HashMap<String, Object> d;

    /** Loads the settings; there are none here. */
    public static final class Loader {
        public void a() {
        }
    }
}
