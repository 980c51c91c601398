// Stand-in for the Facebook SDK's parameter rules (renamed keyvalues.KeyValuePair): a name with its value and keys, kept in one registry.
package keyvalues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class KeyValuePair {
    private static final List<KeyValuePair> registry = Collections.synchronizedList(new ArrayList<>());

    public final String name;
    public final String value;
    public final List<String> keys;

    public KeyValuePair(String name, String value, List<String> keys) {
        this.name = name;
        this.value = value;
        this.keys = keys;
    }

    public static List<KeyValuePair> registry() {
        return registry;
    }
}
