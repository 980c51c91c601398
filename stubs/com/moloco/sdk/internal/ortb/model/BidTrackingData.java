// Stand-in for the Moloco SDK's bid tracking data.
package com.moloco.sdk.internal.ortb.model;

public interface BidTrackingData {
}
