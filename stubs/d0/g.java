// Stand-in for a logging SDK's feature scope (R8-renamed d0.g): the feature it wraps.
package d0;

public class g {
    public Feature b;

    public interface Feature {
        String getName();
    }
}
