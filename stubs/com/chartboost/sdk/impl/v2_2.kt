// Stand-in for an ad SDK (R8-renamed impl.v2_2): a comparator (a.a) and the call that orders two items with it (a.a).
package com.chartboost.sdk.impl

class v2_2 {
    object a {
        fun a(comparator: a, first: Any?, second: Any?): Int = comparator.compare(first, second)

        interface a : Comparator<Any?>
    }
}
