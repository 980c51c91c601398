// Stand-in for a Moloco SDK protobuf message (TimeMessage): a timestamp.
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;

public final class TimeMessage extends GeneratedMessageLite {
    private static final TimeMessage DEFAULT_INSTANCE;
    private long timestamp_;

    public static void setTimestamp(TimeMessage message, long value) {
        message.timestamp_ = value;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TimeMessage();
            case NEW_BUILDER:
                return new TimeMessageBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0002", new Object[]{"timestamp_"});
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
        DEFAULT_INSTANCE = new TimeMessage();
        registerDefaultInstance(TimeMessage.class, DEFAULT_INSTANCE);
    }
}
