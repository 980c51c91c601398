/*
 * Builder that Point.newBuilder returns through Point's NEW_BUILDER case, starting from the shared
 * default instance.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class PointBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setX(float f) {
        // Copies the instance first if needed, because Point.setX then writes x_ directly.
        copyOnWrite();
        Point.setX((Point) this.instance, f);
    }

    public final void setY(float f) {
        copyOnWrite();
        Point.setY((Point) this.instance, f);
    }

    public PointBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
