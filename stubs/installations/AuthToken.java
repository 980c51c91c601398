// Stand-in for an installations auth token (renamed installations.AuthToken).
package installations;

public class AuthToken {
    public String token;
}
