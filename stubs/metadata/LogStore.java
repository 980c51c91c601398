// Stand-in for a crash reporting SDK's log store (renamed metadata.LogStore).
package metadata;

public interface LogStore {
    /** The log text, or null when there is none. */
    String readText();
}
