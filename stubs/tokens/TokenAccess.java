// Stand-in for Facebook's access token holder (R8-renamed tokens.TokenAccess): no one signs in here, so there is no token.
package tokens;

public final class TokenAccess {
    public static Object current() {
        return null;
    }
}
