// Stand-in for the Moloco SDK's init API: the services an SDK init request is made from; there is no init server here.
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.internal.services.DeviceInfoService;
import com.moloco.sdk.internal.services.NetworkInfoService;
import com.moloco.sdk.internal.services.usertracker.IdProvider;

public final class InitApi {
    public InitApi(NetworkInfoService networkInfoService, DeviceInfoService deviceInfoService, IdProvider idProvider, Object httpClient) {
    }
}
