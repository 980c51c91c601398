// Stand-in for the Moloco SDK's service locator: the environment info that banners are made with, here the device info.
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.DeviceInfoService

object ServiceLocator {
    val environmentInfo: Lazy<DeviceInfoService.Info> = lazy { DeviceModule.deviceInfoService().deviceInfo() }
}
