// Stand-in for the Facebook SDK's callback of a sign-in: the login manager hands it the login result.
package com.facebook;

public interface FacebookCallback {
    void onResult(Object result);
}
