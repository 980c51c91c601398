// Stand-in for BidMachine's network ad unit.
package io.bidmachine;

public class NetworkAdUnit {
}
