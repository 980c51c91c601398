// Stand-in for an image loader's component registry (R8-renamed loader.Components): its interceptors, mappers, keyers, fetchers and decoders.
package loader;

import java.util.List;

public final class Components {
    public Components(List<?> interceptors, List<?> mappers, List<?> keyers, List<?> fetchers, List<?> decoders) {
    }
}
