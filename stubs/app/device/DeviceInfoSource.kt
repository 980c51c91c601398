// Stand-in for an SDK's device information source (R8-renamed app.device.DeviceInfoSource): what a device info holder tells.
package app.device

import app.model.DeviceType

interface DeviceInfoSource {
    val deviceType: DeviceType
    val deviceName: String
    val deviceBrand: String
    val deviceModel: String
    val deviceId: String
    val platformName: String
    val osVersion: String
    val userAgent: String
    val appId: String
}
