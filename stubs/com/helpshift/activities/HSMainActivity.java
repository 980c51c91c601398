// Stand-in for the Helpshift main activity: there is no support service, so it shows that it is the stand-in and the config it was opened with; back closes it.
package com.helpshift.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.amazon.aps.ads.util.adview.i;

import app.sdk.Sdk;

public class HSMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String config = ((i) Sdk.instance.components.prefs).read("config");
        TextView text = new TextView(this);
        text.setText("Support chat (stand-in: no support service here)\nsource: "
                + getIntent().getStringExtra("source") + "\nconfig: " + config);
        setContentView(text);
    }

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
