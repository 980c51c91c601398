/*
 * Fills in a Screen message through static Screen helpers, one per method, each passing the value
 * and the builder's instance cast to Screen.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.ArrayList;

public final class ItemListBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setItems(ArrayList value) {
        // copyOnWrite must come before the Screen call; without it, the write could land on an
        // instance that the default instance or an earlier built message still shares.
        copyOnWrite();
        Screen.setItems((Screen) this.instance, value);
    }

    public final void addSize(Point value) {
        copyOnWrite();
        Screen.addSize((Screen) this.instance, value);
    }

    public final void addPosition(Position value) {
        copyOnWrite();
        Screen.addPosition((Screen) this.instance, value);
    }

    public final void setFirstSize(Point value) {
        copyOnWrite();
        Screen.setFirstSize((Screen) this.instance, value);
    }

    public final void setFirstPosition(Position value) {
        copyOnWrite();
        Screen.setFirstPosition((Screen) this.instance, value);
    }

    /**
     * The message given here must be a Screen, since each method casts the instance to that type.
     */
    public ItemListBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
