// Stand-in for an SDK's device type factory (R8-renamed app.hardware.DeviceTypeFactory): a tablet when the screen's smallest width is 600 dp or more, else a phone.
package app.hardware;

import android.content.Context;

import app.model.DeviceType;

public final class DeviceTypeFactory {
    public DeviceType create(String model, Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? DeviceType.TABLET : DeviceType.PHONE;
    }
}
