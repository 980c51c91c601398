// Stand-in for a Moloco SDK protobuf builder (MediaTypeMessageBuilder): builds MediaTypeMessage messages; no setter is called.
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;

public final class MediaTypeMessageBuilder extends GeneratedMessageLite.Builder {
    public MediaTypeMessageBuilder(GeneratedMessageLite message) {
        super(message);
    }
}
