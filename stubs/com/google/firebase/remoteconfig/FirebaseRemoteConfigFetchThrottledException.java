// Stand-in for Firebase Remote Config's throttled fetch failure.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends Exception {
}
