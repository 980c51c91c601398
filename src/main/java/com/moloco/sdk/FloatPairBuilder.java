/*
 * Builder that sets the width and height floats on a Position message; each setter runs
 * copyOnWrite, then passes the value to Position's matching static setter.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class FloatPairBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setWidth(float f) {
        // Detaches the working instance from any message already built before it is changed.
        copyOnWrite();
        Position.setWidth((Position) this.instance, f);
    }

    public final void setHeight(float f) {
        copyOnWrite();
        Position.setHeight((Position) this.instance, f);
    }

    public FloatPairBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
