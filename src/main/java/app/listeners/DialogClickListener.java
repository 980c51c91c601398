/*
 * Dialog click listener that passes each click, together with the JsResult given at construction,
 * to one of five static handlers chosen by an integer kind.
 */
package app.listeners;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.wa;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
    public final int kind;
    public final JsResult result;

    public DialogClickListener(JsResult result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kinds 0 and 1 go to d_2.a and d_2.b, and 2 and 3 go to wa.a and wa.b; any other value,
        // negatives included, falls through to wa.c.
        switch (kind) {
            case 0:
                com.hyprmx.android.sdk.webview.d_2.a(result, dialog, which);
                break;
            case 1:
                com.hyprmx.android.sdk.webview.d_2.b(result, dialog, which);
                break;
            case 2:
                wa.a(result, dialog, which);
                break;
            case 3:
                wa.b(result, dialog, which);
                break;
            default:
                wa.c(result, dialog, which);
                break;
        }
    }
}
