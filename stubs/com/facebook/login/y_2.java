// Stand-in for the Facebook SDK (R8-renamed LoginManager): its preferences (a), which need the SDK's application context.
package com.facebook.login;

import android.content.SharedPreferences;

import com.facebook.FacebookSdk;

public final class y_2 {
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
}
