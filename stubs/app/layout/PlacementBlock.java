// Stand-in for an SDK layout's placement block (made-up app.layout name): places one measured child at the top left (kind 0); nothing is drawn here.
package app.layout;

import androidx.compose.ui.layout.Placeable;

public final class PlacementBlock implements M7.c_2 {
    public final int kind;
    public final Placeable placeable;

    public PlacementBlock(int kind, Placeable placeable) {
        this.kind = kind;
        this.placeable = placeable;
    }

    @Override
    public Object invoke(Object placementScope) {
        return null;
    }
}
