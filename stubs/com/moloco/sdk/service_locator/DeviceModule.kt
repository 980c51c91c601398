// Stand-in for the Moloco SDK's service locator (DeviceModule): the device services, each made once by ServiceFactory.
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.ConnectivityService
import com.moloco.sdk.internal.services.DeviceInfoService
import com.moloco.sdk.internal.services.NetworkInfoService

object DeviceModule {
    private val deviceInfo: DeviceInfoService by lazy { ServiceFactory.factory5() as DeviceInfoService }
    val connectivityService: ConnectivityService by lazy { ServiceFactory.factory7() as ConnectivityService }
    private val networkInfo: NetworkInfoService by lazy { ServiceFactory.factory8() as NetworkInfoService }

    fun deviceInfoService(): DeviceInfoService = deviceInfo

    fun networkInfoService(): NetworkInfoService = networkInfo
}
