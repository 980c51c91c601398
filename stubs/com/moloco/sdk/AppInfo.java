// Stand-in for a Moloco SDK protobuf message (AppInfo): the app's version, bundle and scale.
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;

public final class AppInfo extends GeneratedMessageLite {
    private static final AppInfo DEFAULT_INSTANCE;
    private String version_ = "";
    private String bundle_ = "";
    private float scale_;

    public static void setVersion(AppInfo message, String value) {
        message.version_ = value;
    }

    public static void clearBundle(AppInfo message) {
        message.bundle_ = "";
    }

    public static void setBundle(AppInfo message, String value) {
        message.bundle_ = value;
    }

    public static void setScale(AppInfo message, float value) {
        message.scale_ = value;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppInfo();
            case NEW_BUILDER:
                return new AppInfoBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0001", new Object[]{"version_", "bundle_", "scale_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DEFAULT_INSTANCE = new AppInfo();
        registerDefaultInstance(AppInfo.class, DEFAULT_INSTANCE);
    }
}
