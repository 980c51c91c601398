// Stand-in for an InMobi SDK internal (R8-renamed T7_2).
package com.inmobi.media;

public class T7_2 {
}
