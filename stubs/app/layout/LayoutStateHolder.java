// Stand-in for an SDK layout's state holder (made-up app.layout name): the state flow of its animation.
package app.layout;

import Z7.C0_2;

public class LayoutStateHolder {
    public C0_2 animation;
}
