// Stand-in for the Moloco SDK's OpenRTB bid: its ad markup (adm, read as adMarkup too), its extension with the tracking data, and the publisher's bid data.
package com.moloco.sdk.internal.ortb.model;

public final class Bid {
    public String adm;
    public Extension extension;
    public String publisherBidData;

    public String getAdMarkup() {
        return adm;
    }

    /** The bid's extension: its tracking data. */
    public static final class Extension {
        public BidTrackingData trackingData;
    }
}
