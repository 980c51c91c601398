// Stand-in for Amazon Publisher Services (DTB): the mediation network.
package com.amazon.device.ads;

public enum DTBAdNetwork {
    MAX
}
