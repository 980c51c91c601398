// Stand-in for a monitoring SDK's feature scope (renamed app.feature.FeatureScopeImpl): hands an event to its feature.
package app.feature;

public abstract class FeatureScopeImpl {
    public abstract void sendEvent(Object event);
}
