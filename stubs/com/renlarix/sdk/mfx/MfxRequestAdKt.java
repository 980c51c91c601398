// Stand-in for the renlarix SDK's bid request builder: the request's fields as a map.
package com.renlarix.sdk.mfx;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MfxRequestAdKt {
    public static Object createMfxBidRequest(String adUnitId, Integer width, Integer height, Boolean rewarded) {
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("adUnitId", adUnitId);
        request.put("width", width);
        request.put("height", height);
        request.put("rewarded", rewarded);
        return request;
    }
}
