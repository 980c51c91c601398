// Stand-in for an SDK's device type (R8-renamed app.model.DeviceType).
package app.model;

public enum DeviceType {
    PHONE,
    TABLET
}
