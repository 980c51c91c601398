// Stand-in for a crash reporting SDK's user metadata (renamed persistence.UserDataStore): custom keys, internal keys and rollouts.
package persistence;

import core.KeysHolder;

public class UserDataStore {
    public Object customKeys = new KeysHolder();
    public Object internalKeys = new KeysHolder();
    public Object rollouts;
}
