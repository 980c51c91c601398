// Stand-in for a sign-in SDK: the sign-in result.
package auth;

public final class ResultEvent {
}
