// Stand-in for a monitoring SDK's user info (renamed userinfo.NetworkInfoHolder): id, name, email and the other attributes.
package userinfo;

import java.util.Map;

public final class NetworkInfoHolder {
    /** The keys that are not extra attributes. */
    public static final String[] reservedKeys = {"id", "name", "email"};

    public final String id;
    public final String name;
    public final String email;
    public final Map<String, Object> extras;

    public NetworkInfoHolder(String id, String name, String email, Map<String, Object> extras) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.extras = extras;
    }
}
