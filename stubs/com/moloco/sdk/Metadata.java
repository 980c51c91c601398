// Stand-in for a Moloco SDK protobuf message (Metadata): an event's session, header, body, time, screen, count, app, network, name, category and context.
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;

public final class Metadata extends GeneratedMessageLite {
    private static final Metadata DEFAULT_INSTANCE;
    private String sessionId_ = "";
    private Header header_;
    private EmptyMessage body_;
    private TimeMessage time_;
    private Screen screen_;
    private long count_;
    private AppInfo app_;
    private NetworkInfo network_;
    private String name_ = "";
    private Category category_;
    private ClearableMessage context_;

    public static void setSessionId(Metadata message, String value) {
        message.sessionId_ = value;
    }

    public static void setHeader(Metadata message, Header value) {
        message.header_ = value;
    }

    public static void setBody(Metadata message, EmptyMessage value) {
        message.body_ = value;
    }

    public static void setTime(Metadata message, TimeMessage value) {
        message.time_ = value;
    }

    public static void setScreen(Metadata message, Screen value) {
        message.screen_ = value;
    }

    public static void setCount(Metadata message, long value) {
        message.count_ = value;
    }

    public static void setApp(Metadata message, AppInfo value) {
        message.app_ = value;
    }

    public static void setNetwork(Metadata message, NetworkInfo value) {
        message.network_ = value;
    }

    public static void setName(Metadata message, String value) {
        message.name_ = value;
    }

    public static void setCategory(Metadata message, Category value) {
        message.category_ = value;
    }

    public static void setContext(Metadata message, ClearableMessage value) {
        message.context_ = value;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Metadata();
            case NEW_BUILDER:
                return new MetadataBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0000\u0000\u0000\u0001\u0208\u0002\u0009\u0003\u0009\u0004\u0009\u0005\u0009\u0006\u0002\u0007\u0009\u0008\u0009\u0009\u0208\n\u0009\u000b\u0009", new Object[]{"sessionId_", "header_", "body_", "time_", "screen_", "count_", "app_", "network_", "name_", "category_", "context_"});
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
        DEFAULT_INSTANCE = new Metadata();
        registerDefaultInstance(Metadata.class, DEFAULT_INSTANCE);
    }
}
