// Stand-in for the Helpshift main activity: back presses the web chat does not handle close it.
package com.helpshift.activities;

import android.app.Activity;

public class HSMainActivity extends Activity {
    /** Takes the web chat's answer to a back press; an unhandled one finishes the activity. */
    public void h(boolean handled) {
        if (!handled) {
            finish();
        }
    }

    /** Takes a message from the chat page for the app; no app listener is set here. */
    public void f(String message) {
    }
}
