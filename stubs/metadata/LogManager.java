// Stand-in for a crash reporting SDK's log file manager (renamed metadata.LogManager): the current log.
package metadata;

public class LogManager {
    public Object log;
}
