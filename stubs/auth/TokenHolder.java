// Stand-in for the Facebook SDK (renamed AuthenticationToken holder): the current sign-in token, none here.
package auth;

public final class TokenHolder {
    private static Object current;

    private TokenHolder() {
    }

    public static synchronized void setCurrent(Object token) {
        current = token;
    }
}
