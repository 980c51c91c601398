// Stand-in for a logging SDK's configuration source (renamed app.maintenance.ConfigProvider).
package app.maintenance;

public interface ConfigProvider {
}
