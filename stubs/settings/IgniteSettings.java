// Stand-in for the Digital Turbine Ignite client's settings (renamed settings.IgniteSettings).
package settings;

public class IgniteSettings {
}
