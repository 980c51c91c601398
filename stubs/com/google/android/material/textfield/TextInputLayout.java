// Stand-in for Material Components: a text input layout with its end icon view.
package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    /** The end layout and its end icon view. */
    public static class EndLayout {
        public View i;

        public EndLayout(View icon) {
            this.i = icon;
        }
    }

    public EndLayout d;

    public TextInputLayout(Context context) {
        super(context);
        d = new EndLayout(new View(context));
    }
}
