package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MediaTypeMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final MediaTypeMessage DEFAULT_INSTANCE;
    private static volatile Parser<MediaTypeMessage> PARSER;
    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new MediaTypeMessage();
            case NEW_BUILDER:
                return new MediaTypeMessageBuilder(getDefaultInstance());
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"type_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MediaTypeMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static MediaTypeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        MediaTypeMessage mediaTypeMessage = new MediaTypeMessage();
        DEFAULT_INSTANCE = mediaTypeMessage;
        GeneratedMessageLite.registerDefaultInstance(MediaTypeMessage.class, mediaTypeMessage);
    }

    public static MediaTypeMessage newDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final MediaType getType() {
        MediaType mediaType;
        int i = this.type_;
        if (i == 0) {
            mediaType = MediaType.UNKNOWN_TYPE;
        } else {
            mediaType = null;
            if (i != 1) {
                if (i == 2) {
                    mediaType = MediaType.IMAGE;
                } else if (i == 3) {
                    mediaType = MediaType.VIDEO;
                }
            } else {
                mediaType = MediaType.LOGO;
            }
        }
        return mediaType == null ? MediaType.UNRECOGNIZED : mediaType;
    }
}
