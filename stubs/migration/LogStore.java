// Stand-in for the Helpshift SDK's migration log store (renamed migration.LogStore): its preferences and its key/value storage.
package migration;

public class LogStore {
    public Object preferences;
    public Object storage;
}
