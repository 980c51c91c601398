// Stand-in for the Helpshift web chat fragment (renamed): its activity and web view.
package webchat;

import android.webkit.WebView;

import com.helpshift.activities.HSMainActivity;

public class ChatFragment {
    public HSMainActivity mainActivity;
    public WebView webView;
}
