// Stand-in for the Helpshift SDK's network error kinds (renamed errors.ApiErrorType): the user-auth ones.
package errors;

public enum ApiErrorType {
    INVALID_AUTH_TOKEN,
    AUTH_TOKEN_NOT_PROVIDED
}
