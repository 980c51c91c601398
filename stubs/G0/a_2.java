// Stand-in for an R8-renamed SDK class (G0.a_2): a wrapper around a logger.
package G0;

public class a_2 {
    public a_2(Object logger) {
    }
}
