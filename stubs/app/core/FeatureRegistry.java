// Stand-in for a monitoring SDK's core (renamed app.core.FeatureRegistry): the registered features by name.
package app.core;

public interface FeatureRegistry {
    Object getFeature(String name);
}
