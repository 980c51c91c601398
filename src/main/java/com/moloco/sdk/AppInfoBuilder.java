/*
 * Builds an AppInfo message: each set or clear call first runs copyOnWrite so the builder owns its
 * instance, then passes the cast instance and value to the matching static AppInfo mutator.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AppInfoBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setVersion(String value) {
        copyOnWrite();
        AppInfo.setVersion((AppInfo) this.instance, value);
    }

    public final void clearBundle() {
        copyOnWrite();
        AppInfo.clearBundle((AppInfo) this.instance);
    }

    public final void setBundle(String value) {
        copyOnWrite();
        AppInfo.setBundle((AppInfo) this.instance, value);
    }

    public final void setScale(float value) {
        copyOnWrite();
        AppInfo.setScale((AppInfo) this.instance, value);
    }

    /**
     * The given message becomes the starting instance, and every method casts it to AppInfo, so
     * any other type fails on the first call.
     */
    public AppInfoBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
