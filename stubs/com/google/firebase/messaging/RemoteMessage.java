// Stand-in for Firebase Cloud Messaging: a received message (R8 names: b is its bundle, c the data map built from it).
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.collection.ArrayMap;

public final class RemoteMessage {
    public final Bundle b;
    public ArrayMap<String, String> c;

    public RemoteMessage(Bundle bundle) {
        this.b = bundle;
    }
}
