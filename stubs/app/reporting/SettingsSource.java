// Stand-in for a crash reporting SDK's settings source (renamed app.reporting.SettingsSource).
package app.reporting;

public interface SettingsSource {
}
