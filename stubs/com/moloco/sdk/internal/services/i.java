// Stand-in for the Moloco SDK (R8-renamed device service): holds the app context.
package com.moloco.sdk.internal.services;

import android.content.Context;

public class i {
    public Context a;
}
