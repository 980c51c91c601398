// Stand-in for the HyprMX SDK's web view type (R8 name com.hyprmx.android.sdk.webview.i).
package com.hyprmx.android.sdk.webview;

public interface i {
}
