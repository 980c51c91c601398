// Stand-in for an InMobi SDK internal (R8-renamed h6_2).
package com.inmobi.media;

public class h6_2 {
}
