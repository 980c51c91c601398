// Stand-in for Amazon Publisher Services (DTB): the MRAID policy.
package com.amazon.device.ads;

public enum MRAIDPolicy {
    CUSTOM
}
