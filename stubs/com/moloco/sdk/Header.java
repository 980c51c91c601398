// Stand-in for a Moloco SDK protobuf message (Header): an event header; no fields are set here.
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;

public final class Header extends GeneratedMessageLite {
    private static final Header DEFAULT_INSTANCE;

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Header();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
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
        DEFAULT_INSTANCE = new Header();
        registerDefaultInstance(Header.class, DEFAULT_INSTANCE);
    }
}
