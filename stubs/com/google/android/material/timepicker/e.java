// Stand-in for an R8-merged host class in Material Components timepicker (step k, no work here).
package com.google.android.material.timepicker;

public class e {
    public void k() {
    }
}
