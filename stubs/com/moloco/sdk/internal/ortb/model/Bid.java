// Stand-in for the Moloco SDK's OpenRTB bid: its ad markup (adm, read as adMarkup too), its extension with the tracking data, and the publisher's bid data.
package com.moloco.sdk.internal.ortb.model;

public final class Bid {
    public final String adm;
    public final Extension extension;
    public final String publisherBidData;

    public Bid(String adm, Extension extension, String publisherBidData) {
        this.adm = adm;
        this.extension = extension;
        this.publisherBidData = publisherBidData;
    }

    public String getAdMarkup() {
        return adm;
    }

    /** The bid's extension: its tracking data. */
    public static final class Extension {
        public final BidTrackingData trackingData;

        public Extension(BidTrackingData trackingData) {
            this.trackingData = trackingData;
        }
    }
}
