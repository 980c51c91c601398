// Stand-in for a support SDK's user store (renamed users.UserStore).
package users;

public interface UserStore {
    String userId();

    /** The stored value for key, or null. */
    String read(String key);
}
