// Stand-in for a support SDK's settings (renamed settings.SdkSettings).
package settings;

public interface SdkSettings {
    boolean shouldPoll();

    boolean isPushSynced();

    void put(Object value, String key);
}
