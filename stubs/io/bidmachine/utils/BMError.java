// Stand-in for BidMachine's error.
package io.bidmachine.utils;

public class BMError {
}
