/*
 * Builds a TimeMessage with a long timestamp, running copyOnWrite before TimeMessage.setTimestamp
 * writes the value.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TimeMessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setTimestamp(long value) {
        copyOnWrite();
        TimeMessage.setTimestamp((TimeMessage) this.instance, value);
    }

    public TimeMessageBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
