// Stand-in for the Adjust SDK: an attribution (tracker name, network, campaign).
package com.adjust.sdk;

public final class AdjustAttribution {
    public String network;
    public String campaign;
}
