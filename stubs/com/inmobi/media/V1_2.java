// Stand-in for an InMobi SDK internal (R8-renamed V1_2).
package com.inmobi.media;

public class V1_2 {
}
