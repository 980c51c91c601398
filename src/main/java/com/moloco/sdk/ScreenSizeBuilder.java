/*
 * Sets size, position and margin on a ScreenMessage, each through copyOnWrite followed by a static
 * ScreenMessage mutator on the cast instance.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ScreenSizeBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setSize(Point value) {
        copyOnWrite();
        ScreenMessage.setSize((ScreenMessage) this.instance, value);
    }

    public final void setPosition(Position value) {
        copyOnWrite();
        ScreenMessage.setPosition((ScreenMessage) this.instance, value);
    }

    public final void setMargin(Margin value) {
        copyOnWrite();
        ScreenMessage.setMargin((ScreenMessage) this.instance, value);
    }

    /**
     * The message given here must be a ScreenMessage, since every setter casts the instance to
     * that type.
     */
    public ScreenSizeBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
