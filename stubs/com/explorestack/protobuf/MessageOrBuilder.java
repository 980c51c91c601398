// Stand-in for BidMachine's repackaged protobuf: a message or its builder.
package com.explorestack.protobuf;

public interface MessageOrBuilder {
}
