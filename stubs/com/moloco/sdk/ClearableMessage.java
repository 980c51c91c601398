// Stand-in for a Moloco SDK protobuf message (ClearableMessage): one string value that its builder clears.
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;

public final class ClearableMessage extends GeneratedMessageLite {
    private static final ClearableMessage DEFAULT_INSTANCE;
    private String value_ = "";

    public static void clearValue(ClearableMessage message) {
        message.value_ = "";
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ClearableMessage();
            case NEW_BUILDER:
                return new ClearFieldBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[]{"value_"});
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
        DEFAULT_INSTANCE = new ClearableMessage();
        registerDefaultInstance(ClearableMessage.class, DEFAULT_INSTANCE);
    }
}
