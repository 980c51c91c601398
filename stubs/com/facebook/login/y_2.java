// Stand-in for the Facebook SDK (R8-renamed LoginManager): its preferences (a), which need the SDK's application context, and the sign-in, which (no Facebook service here) signs in one local test user.
package com.facebook.login;

import android.content.SharedPreferences;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;

public final class y_2 {
    /** The one local test user that the sign-in signs in, and the name the Graph API stand-in gives it. */
    public static final String TEST_USER_ID = "100001";
    public static final String TEST_USER_NAME = "Test User";
    private static y_2 instance;
    public final SharedPreferences a;

    private y_2() {
        a = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.loginManager", 0);
    }

    public static synchronized y_2 a() {
        if (instance == null) {
            instance = new y_2();
        }
        return instance;
    }

    /** Signs in the test user at once (there is no sign-in screen): its token becomes the current one, and callback gets the login result. */
    public void logIn(FacebookCallback callback) {
        com.facebook.e.f_3.A().c(new AccessToken(TEST_USER_ID), true);
        callback.onResult(new z());
    }
}
