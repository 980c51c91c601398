/*
 * Assembles a Metadata message field by field: each setter runs copyOnWrite, then hands the cast
 * instance and the value to the matching static Metadata mutator. Nested values such as Header,
 * Screen, AppInfo and NetworkInfo are passed in as finished messages.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class MetadataBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setSessionId(String value) {
        // Running copyOnWrite first gives this builder its own instance, so a message built
        // earlier or the default instance does not see the change.
        copyOnWrite();
        Metadata.setSessionId((Metadata) this.instance, value);
    }

    public final void setHeader(Header value) {
        copyOnWrite();
        Metadata.setHeader((Metadata) this.instance, value);
    }

    public final void setBody(EmptyMessage value) {
        copyOnWrite();
        Metadata.setBody((Metadata) this.instance, value);
    }

    public final void setTime(TimeMessage value) {
        copyOnWrite();
        Metadata.setTime((Metadata) this.instance, value);
    }

    public final void setScreen(Screen value) {
        copyOnWrite();
        Metadata.setScreen((Metadata) this.instance, value);
    }

    /**
     * The count is a long, so values beyond the int range reach Metadata.setCount without
     * narrowing.
     */
    public final void setCount(long value) {
        copyOnWrite();
        Metadata.setCount((Metadata) this.instance, value);
    }

    public final void setApp(AppInfo value) {
        copyOnWrite();
        Metadata.setApp((Metadata) this.instance, value);
    }

    public final void setNetwork(NetworkInfo value) {
        copyOnWrite();
        Metadata.setNetwork((Metadata) this.instance, value);
    }

    public final void setName(String value) {
        copyOnWrite();
        Metadata.setName((Metadata) this.instance, value);
    }

    public final void setCategory(Category value) {
        copyOnWrite();
        Metadata.setCategory((Metadata) this.instance, value);
    }

    public final void setContext(ClearableMessage clearablemessage) {
        copyOnWrite();
        Metadata.setContext((Metadata) this.instance, clearablemessage);
    }

    /**
     * The starting message must be a Metadata, because every setter casts the instance to it
     * before delegating.
     */
    public MetadataBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
