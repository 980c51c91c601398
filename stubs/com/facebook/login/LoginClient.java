// Stand-in for the Facebook SDK's login client: a login request.
package com.facebook.login;

public class LoginClient {
    public static final class Request {
    }
}
