// Stand-in for the Helpshift SDK's user-auth failure listener (renamed auth.AuthFailureHandler).
package auth;

public interface AuthFailureHandler {
    void onAuthFailure(String reason);
}
