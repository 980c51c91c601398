// Stand-in for Material Components (R8-renamed date picker fragment): j is the year list that the code scrolls.
package com.google.android.material.datepicker;

import android.widget.AbsListView;

public final class n_2 {
    public AbsListView j;
}
