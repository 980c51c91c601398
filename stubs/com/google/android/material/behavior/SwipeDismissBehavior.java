// Stand-in for Material Components swipe-dismiss behavior: its drag helper (R8 field a).
package com.google.android.material.behavior;

import androidx.customview.widget.ViewDragHelper;

public class SwipeDismissBehavior {
    public ViewDragHelper a;
}
