/*
 * Receives the string result of a WebView JavaScript evaluation, turns it into a boolean and hands
 * it to method h of the fragment's activity, doing nothing when the fragment has no activity.
 */
package webchat;

import android.webkit.ValueCallback;

import com.helpshift.activities.HSMainActivity;
import com.moloco.sdk.internal.publisher.nativead.k_2;

public final class BackPressCallback implements ValueCallback {
    public final ChatFragment fragment;

    public BackPressCallback(ChatFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        String str = (String) obj;
        k_2.o("HSChatFragment", "Back press handle from webchat" + str, null);
        // Boolean.parseBoolean yields true only for "true" in any letter case; null or any other
        // text gives false.
        boolean intValue = Boolean.parseBoolean(str);
        HSMainActivity activity = fragment.mainActivity;
        if (activity != null) {
            // Set return value of handleback press from webchat
            activity.h(intValue);
        }
    }
}
