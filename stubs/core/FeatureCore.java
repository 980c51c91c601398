// Stand-in for a logging/monitoring SDK (renamed feature core): user info, features and the internal logger.
package core;

import corefeature.FeatureScopeImpl;
import features.LogsModule;

import java.util.Map;

public interface FeatureCore {
    void setUserInfo(String id, String name, String email, Map<String, ?> extraInfo);

    void registerFeature(LogsModule feature);

    FeatureScopeImpl getFeature(String name);

    CoreLogger getInternalLogger();
}
