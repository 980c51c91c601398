/*
 * Builder for ClearableMessage: clearValue first runs copyOnWrite, so a message already built from
 * this builder stays unchanged, then hands the working instance to the message's static clear
 * helper.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ClearFieldBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void clearValue() {
        copyOnWrite();
        ClearableMessage.clearValue((ClearableMessage) this.instance);
    }

    public ClearFieldBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
