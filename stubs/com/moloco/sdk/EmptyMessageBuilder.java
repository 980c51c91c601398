// Stand-in for a Moloco SDK protobuf builder (EmptyMessageBuilder): builds EmptyMessage messages; no setter is called.
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;

public final class EmptyMessageBuilder extends GeneratedMessageLite.Builder {
    public EmptyMessageBuilder(GeneratedMessageLite message) {
        super(message);
    }
}
