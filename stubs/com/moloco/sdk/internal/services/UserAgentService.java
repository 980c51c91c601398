// Stand-in for the Moloco SDK's UserAgentService: made on the app's context and the network info service.
package com.moloco.sdk.internal.services;

import android.content.Context;

public final class UserAgentService {
    public UserAgentService(Context context, NetworkInfoService networkInfoService) {
    }
}
