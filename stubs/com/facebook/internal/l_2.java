// Stand-in for an R8-merged host class in the Facebook internal package: l checks that the SDK is initialized.
package com.facebook.internal;

import com.facebook.FacebookSdk;

public final class l_2 {
    private l_2() {
    }

    public static void l() {
        FacebookSdk.getApplicationContext();
    }
}
