// Stand-in for Firebase Cloud Messaging: there is no push service to register with, so token requests fail.
package com.google.firebase.messaging;

import platform.PlatformApp;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    /** The token store (R8 name k); there is no token to keep here. */
    public static Object k;

    /** Runs token work off the calling thread. */
    public final Executor f = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Firebase-Messaging-Init");
        thread.setDaemon(true);
        return thread;
    });

    /** The app this instance belongs to, or null before the default app is initialized. */
    public final PlatformApp a = defaultApp();

    private FirebaseMessaging() {
    }

    private static PlatformApp defaultApp() {
        try {
            return PlatformApp.getInstance();
        } catch (IllegalStateException e) {
            return null;
        }
    }

    public static synchronized FirebaseMessaging getInstance(PlatformApp app) {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Returns the registration token; with no push service this fails. */
    public String blockingGetToken() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    /** The registration token (R8 name a); as blockingGetToken. */
    public String a() throws IOException {
        return blockingGetToken();
    }
}
