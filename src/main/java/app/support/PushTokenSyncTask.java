/*
 * Runnable that sends the push token through request and records in SdkSettings under
 * push_token_synced whether it succeeded. An API exception records false, and two auth-token error
 * types are also reported to the auth failure listener of authStore.
 */
package app.support;

import app.reporting.ReportingManager;

import android.support.v4.media.g;

import auth.AuthFailureHandler;

import com.amazon.aps.ads.util.adview.i;
import com.helpshift.network.exception.HSRootApiException;

import errors.ApiErrorType;

import settings.SdkSettings;

public final class PushTokenSyncTask implements Runnable {
    public final ReportingManager authStore;
    public final i request;
    public final g tokenHolder;
    public final i callback;

    public PushTokenSyncTask(ReportingManager authStore, i request, g tokenHolder, i callback) {
        this.authStore = authStore;
        this.request = request;
        this.tokenHolder = tokenHolder;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The settings are taken from callback before the call, so they are still at hand in the
        // catch block.
        SdkSettings sdkSettings = (SdkSettings) callback.c;
        try {
            int status = request.t(tokenHolder).c;
            // Any 2xx code counts as success: 204 stores true, while 301 or 401 store false.
            boolean success = status >= 200 && status < 300;
            sdkSettings.put(success, "push_token_synced");
        } catch (HSRootApiException e) {
            // Recorded false first, whatever the error type; types other than the two below only
            // change the flag.
            sdkSettings.put(Boolean.FALSE, "push_token_synced");
            if (e.d == ApiErrorType.INVALID_AUTH_TOKEN) {
                ((AuthFailureHandler) authStore.authListener).onAuthFailure("invalid user auth token");
            } else if (e.d == ApiErrorType.AUTH_TOKEN_NOT_PROVIDED) {
                ((AuthFailureHandler) authStore.authListener).onAuthFailure("missing user auth token");
            }
        }
    }
}
