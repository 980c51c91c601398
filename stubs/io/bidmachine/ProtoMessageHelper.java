// Stand-in for BidMachine's proto helper: the message as it is, for the given key.
package io.bidmachine;

import com.explorestack.protobuf.MessageOrBuilder;

public final class ProtoMessageHelper {
    public static Object buildFromMessage(String key, MessageOrBuilder message) {
        return message;
    }
}
