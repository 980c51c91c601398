// Stand-in for ktor's client engine (R8 name b7.d_2): built from its configuration.
package b7;

public class d_2 {
    public final h config;

    public d_2(h config) {
        this.config = config;
    }
}
