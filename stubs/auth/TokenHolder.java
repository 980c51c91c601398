// Stand-in for the Facebook SDK (renamed AuthenticationToken holder): the current sign-in token, none here.
package auth;

public final class TokenHolder {
    private TokenHolder() {
    }

    public static void setCurrent(Object token) {
    }
}
