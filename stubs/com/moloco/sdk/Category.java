// Stand-in for a Moloco SDK protobuf message (Category): a label with nested details.
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;

public final class Category extends GeneratedMessageLite {
    private static final Category DEFAULT_INSTANCE;
    private String label_ = "";
    private NestedDetails details_;

    public static void setLabel(Category message, String value) {
        message.label_ = value;
    }

    public static void setDetails(Category message, NestedDetails value) {
        message.details_ = value;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Category();
            case NEW_BUILDER:
                return new NestedMessageBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0009", new Object[]{"label_", "details_"});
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
        DEFAULT_INSTANCE = new Category();
        registerDefaultInstance(Category.class, DEFAULT_INSTANCE);
    }
}
