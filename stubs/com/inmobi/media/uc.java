// Stand-in for an InMobi SDK internal (R8-renamed uc): there are no unified ids here, so b has no one to tell.
package com.inmobi.media;

public class uc {
    public static void b(com.inmobi.unifiedId.InMobiUnifiedIdInterface callback, org.json.JSONObject ids, Error error) {
    }}
