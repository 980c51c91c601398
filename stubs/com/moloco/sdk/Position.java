// Stand-in for a Moloco SDK protobuf message (Position): a width and a height.
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;

public final class Position extends GeneratedMessageLite {
    private static final Position DEFAULT_INSTANCE;
    private float width_;
    private float height_;

    public static void setWidth(Position message, float value) {
        message.width_ = value;
    }

    public static void setHeight(Position message, float value) {
        message.height_ = value;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Position();
            case NEW_BUILDER:
                return new FloatPairBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0001\u0002\u0001", new Object[]{"width_", "height_"});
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
        DEFAULT_INSTANCE = new Position();
        registerDefaultInstance(Position.class, DEFAULT_INSTANCE);
    }
}
