// Stand-in for the Helpshift SDK's key/value store (renamed keyvalue.KeyValueStore): hands on to prefs.KeyValueStore.
package keyvalue;

public class KeyValueStore extends prefs.KeyValueStore {
    public String getString(String key) {
        return getValue(key);
    }
}
