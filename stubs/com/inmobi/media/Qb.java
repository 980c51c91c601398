// Stand-in for an InMobi SDK internal (R8-renamed Qb).
package com.inmobi.media;

public class Qb {
}
