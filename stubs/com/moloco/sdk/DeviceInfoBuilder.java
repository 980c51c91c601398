// Stand-in for a Moloco SDK protobuf builder (DeviceInfoBuilder): builds DeviceInfo messages; no setter is called.
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;

public final class DeviceInfoBuilder extends GeneratedMessageLite.Builder {
    public DeviceInfoBuilder(GeneratedMessageLite message) {
        super(message);
    }
}
