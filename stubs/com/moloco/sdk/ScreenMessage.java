// Stand-in for a Moloco SDK protobuf message (ScreenMessage): a size, a position and a margin.
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;

public final class ScreenMessage extends GeneratedMessageLite {
    private static final ScreenMessage DEFAULT_INSTANCE;
    private Point size_;
    private Position position_;
    private Margin margin_;

    public static void setSize(ScreenMessage message, Point value) {
        message.size_ = value;
    }

    public static void setPosition(ScreenMessage message, Position value) {
        message.position_ = value;
    }

    public static void setMargin(ScreenMessage message, Margin value) {
        message.margin_ = value;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ScreenMessage();
            case NEW_BUILDER:
                return new ScreenSizeBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0009\u0002\u0009\u0003\u0009", new Object[]{"size_", "position_", "margin_"});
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
        DEFAULT_INSTANCE = new ScreenMessage();
        registerDefaultInstance(ScreenMessage.class, DEFAULT_INSTANCE);
    }
}
