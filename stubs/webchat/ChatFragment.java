// Stand-in for the Helpshift web chat fragment (renamed): its activity, web view and the views around it, and the page calls it makes.
package webchat;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.helpshift.activities.HSMainActivity;

public class ChatFragment {
    public HSMainActivity mainActivity;
    public WebView webView;
    public View contentView;
    public View loadingView;
    public View errorView;
    public boolean isKeyboardVisible;
    public String nativeLoadTime;

    public Context getContext() {
        return mainActivity;
    }

    public Resources getResources() {
        return mainActivity.getResources();
    }

    /** Runs script in the chat page, when there is one. */
    public void executeJavascript(String script, ValueCallback<String> callback) {
        if (webView != null) {
            webView.evaluateJavascript(script, callback);
        }
    }

    public void sendKeyboardVisibility(boolean visible) {
        executeJavascript("Helpshift('keyboardVisibility','" + visible + "');", null);
    }

    public void sendOrientation(int orientation) {
        executeJavascript("Helpshift('orientation','" + orientation + "');", null);
    }

    public void sendNetworkStatus(String status) {
        executeJavascript("Helpshift('networkStatus','" + status + "');", null);
    }
}
