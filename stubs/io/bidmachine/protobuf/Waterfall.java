// Stand-in for BidMachine's waterfall protobuf: a configuration's ad unit.
package io.bidmachine.protobuf;

public final class Waterfall {
    public static final class Configuration {
        public static final class AdUnit {
        }
    }
}
