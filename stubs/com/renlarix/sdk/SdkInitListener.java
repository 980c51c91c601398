// Stand-in for the renlarix SDK: init listener.
package com.renlarix.sdk;

public interface SdkInitListener {
    void onInitComplete(boolean success);
}
