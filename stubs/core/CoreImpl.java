// Stand-in for a logging/monitoring SDK (renamed SDK core): keeps its features in memory; logs go to Logcat, so config and user info are not kept.
package core;

import android.content.Context;

import corefeature.FeatureScopeImpl;
import diagnostics.SdkLog;
import features.LogsModule;
import sdkconfig.SdkConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CoreImpl implements FeatureCore {
    private final CoreFeature coreFeature = new CoreFeature();
    private final Map<String, FeatureScopeImpl> features = new ConcurrentHashMap<>();

    public CoreImpl(Context context, String storageId, String name) {
    }

    public void initialize(SdkConfig config) {
    }

    public CoreFeature getCoreFeature() {
        return coreFeature;
    }

    @Override
    public void setUserInfo(String id, String userName, String email, Map<String, ?> extraInfo) {
    }

    @Override
    public void registerFeature(LogsModule feature) {
        features.put(LogsModule.NAME, new FeatureScopeImpl(feature));
    }

    @Override
    public FeatureScopeImpl getFeature(String featureName) {
        return features.get(featureName);
    }

    @Override
    public CoreLogger getInternalLogger() {
        return SdkLog.logger;
    }

    public static final class CoreFeature {
        public final Persistence persistence = new Persistence();
    }

    public static final class Persistence {
        /** Logs go to Logcat, so there is no batch storage to prepare. */
        public void prepare() {
        }
    }
}
