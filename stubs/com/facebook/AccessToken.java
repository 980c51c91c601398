// Stand-in for the Facebook SDK AccessToken: the signed-in user's id; n is the latest expiry date a token can have.
package com.facebook;

import java.util.Date;

public final class AccessToken {
    public static final Date n = new Date(Long.MAX_VALUE);
    public final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }
}
