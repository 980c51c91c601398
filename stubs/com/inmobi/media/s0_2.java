// Stand-in for an InMobi SDK internal (type only).
package com.inmobi.media;

public class s0_2 {
}
