// Stand-in for the Moloco SDK's publisher bid data.
package com.moloco.sdk.internal.publisher;

public final class PublisherBid {
    public PublisherBid(String data) {
    }
}
