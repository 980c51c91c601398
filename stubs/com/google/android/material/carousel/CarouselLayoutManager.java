// Stand-in for Material Components carousel layout manager (R8 step s0, no work here).
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    public void s0() {
    }
}
