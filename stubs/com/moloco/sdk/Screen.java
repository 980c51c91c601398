// Stand-in for a Moloco SDK protobuf message (Screen): lists of items, sizes and positions.
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

public final class Screen extends GeneratedMessageLite {
    private static final Screen DEFAULT_INSTANCE;
    private Internal.ProtobufList<String> items_ = emptyProtobufList();
    private Internal.ProtobufList<Point> sizes_ = emptyProtobufList();
    private Internal.ProtobufList<Position> positions_ = emptyProtobufList();

    public static void setItems(Screen message, java.util.ArrayList value) {
        message.items_ = mutableCopy(emptyProtobufList());
        message.items_.addAll(value);
    }

    public static void addSize(Screen message, Point value) {
        message.sizes_ = message.sizes_.isModifiable() ? message.sizes_ : mutableCopy(message.sizes_);
        message.sizes_.add(value);
    }

    public static void addPosition(Screen message, Position value) {
        message.positions_ = message.positions_.isModifiable() ? message.positions_ : mutableCopy(message.positions_);
        message.positions_.add(value);
    }

    public static void setFirstSize(Screen message, Point value) {
        message.sizes_ = message.sizes_.isModifiable() ? message.sizes_ : mutableCopy(message.sizes_);
        message.sizes_.set(0, value);
    }

    public static void setFirstPosition(Screen message, Position value) {
        message.positions_ = message.positions_.isModifiable() ? message.positions_ : mutableCopy(message.positions_);
        message.positions_.set(0, value);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Screen();
            case NEW_BUILDER:
                return new ItemListBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0003\u0000\u0001\u021a\u0002\u001b\u0003\u001b", new Object[]{"items_", "sizes_", Point.class, "positions_", Position.class});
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
        DEFAULT_INSTANCE = new Screen();
        registerDefaultInstance(Screen.class, DEFAULT_INSTANCE);
    }
}
