// Stand-in for the Facebook SDK's native app login: there is no Facebook sign-in here, so every login ends in an error.
package com.facebook.login;

import android.os.Bundle;
import com.facebook.FacebookException;

public class NativeAppLoginMethodHandler {
    /** Checks the login result's extras: there is no sign-in here, so none is valid. */
    public void j(LoginClient.Request request, Bundle extras) {
        throw new FacebookException("Facebook sign-in is not available");
    }

    public void p(LoginClient.Request request, Bundle extras) {
    }

    public void o(LoginClient.Request request, String error, String errorMessage, String errorCode) {
    }
}
