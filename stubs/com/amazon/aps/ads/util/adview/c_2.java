// Stand-in for an ad SDK (R8-renamed adview.c_2): the callback an error is reported to, with its kind.
package com.amazon.aps.ads.util.adview;

public interface c_2 {
    Object invoke(Object error, int kind);
}
