// Stand-in for Vungle's bid token callback.
package com.vungle.ads;

public interface BidTokenCallback {
}
