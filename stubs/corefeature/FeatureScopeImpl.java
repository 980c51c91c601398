// Stand-in for a logging/monitoring SDK (renamed feature scope): holds a registered feature.
package corefeature;

public final class FeatureScopeImpl {
    public final Object feature;

    public FeatureScopeImpl(Object feature) {
        this.feature = feature;
    }
}
