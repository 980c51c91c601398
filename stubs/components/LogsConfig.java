// Stand-in for a logging/monitoring SDK (renamed): the logs feature configuration (defaults only).
package components;

public final class LogsConfig {
}
