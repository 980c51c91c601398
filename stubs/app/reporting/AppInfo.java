// Stand-in for a crash reporting SDK's app data (renamed app.reporting.AppInfo).
package app.reporting;

public class AppInfo {
}
