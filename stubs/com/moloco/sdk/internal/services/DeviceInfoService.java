// Stand-in for the Moloco SDK's device info service: the device's maker, model and OS version.
package com.moloco.sdk.internal.services;

import android.content.Context;
import android.os.Build;

public final class DeviceInfoService {
    public DeviceInfoService(Context context) {
    }

    public Info deviceInfo() {
        return new Info(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE);
    }

    public static final class Info {
        public final String manufacturer;
        public final String model;
        public final String osVersion;

        Info(String manufacturer, String model, String osVersion) {
            this.manufacturer = manufacturer;
            this.model = model;
            this.osVersion = osVersion;
        }
    }
}
