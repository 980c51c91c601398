// Stand-in for the Moloco SDK (R8-renamed publisher ad class): the last bid response and its ad details.
package com.moloco.sdk.internal.publisher;

public class v_2 {
    /** The last loaded bid response, or null. */
    public Bid l;

    /** The ad that response holds, or null. */
    public static Ad a(v_2 publisher, Bid response) {
        return response.ad;
    }

    public static class Bid {
        public Ad ad;
    }

    public static class Ad {
        public Details d;
    }

    public static class Details {
        public Object c;
    }
}
