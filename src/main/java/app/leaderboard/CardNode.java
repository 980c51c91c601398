/*
 * Lays out and draws one labelled button made from a nine-slice image. With z false, measure only
 * sizes the node and stores cachedSize. With z true it draws the frame and label, registers a
 * touch area, and shrinks the button slightly while it is pressed. Both modes return the same
 * height.
 */
package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class CardNode extends Node {
    public String label;
    public int cardWidth;
    public int spacing;
    public Font2 renderer;
    public int variant;
    public int scrollOffset;
    public int pileIndex;

    public CardNode(int i) {
        super(i);
    }

    @Override // app.leaderboard.Node
        public final int measure(LayoutSolver layoutSolver, boolean z, int i, int i2, int i3, int i4) {
            int i5;
            int i6 = this.scrollOffset;
            this.renderer.selectSlot(0, i6);
            TiledBitmap image = GS60_Android_Main.gameState.challengeState.getImage(this.pileIndex);
            int i7 = image.height / 3;
            int i8 = image.width;

            // Text height is weight per mille of i4, and node height is i4*1000/450. For example,
            // i4 = 90 with weight 1000 gives a text height of 90 and a node height of 200.
            int i9 = (this.weight * i4) / 1000;
            int i10 = (i4 * 1000) / 450;
            int fitTextSize = GS60_Android_Main.gameState.fitTextSize(99999, i9, this.label);
            if (!z) {
                // The size hint is at least 140% of the height: a height of 200 gives 280, unless
                // the fitted text size is larger.
                int i12 = (i10 * 140) / 100;
                if (fitTextSize >= i12) {
                    i12 = fitTextSize;
                }
                this.cachedSize = androidx.compose.ui.text.input.a_2.C(i10, 3, 4, i12);
                return i10;
            }
            int i11 = this.variant;
            // 14-bit fixed-point scale, 16384 == 1.0
            if (GS60_Android_Main.gameState.pressedArea == i11 && GS60_Android_Main.gameState.dirty) {
                // About 0.94 scale while the pointer is down on this touch area (pressedArea equals variant).
                i5 = 15442;
            } else {
                i5 = 16384;
            }
            // Scales about the node centre, shifted into the same fixed-point form as the scale.
            // The popTransform below must stay paired with this push.
            GS60_Android_Main.gameState.canvas.pushTransform(i5, i5, ((i3 / 2) + i) << 14, ((i10 / 2) + i2) << 14, 0);
            // Touch areas are skipped while the solver is in fixed mode.
            if (!layoutSolver.fixed) {
                GS60_Android_Main.gameState.canvas.addTouchRegion(i, i2, i3, i10, this.variant, 280);
            }
            GameState gameState2 = GS60_Android_Main.gameState;

            gameState2.drawNineSlice(image, i, i2, i3, i10, i8, i7, i8 / 3, i7 / 3, 1, 16777215, (i10 << 14) / i7);
            int textY = MathHelpers.scaleAndOffset(i10, i9, 2, i2);
            GS60_Android_Main.gameState.drawText(this.label, i, textY, i3, i9, 1);
            GS60_Android_Main.gameState.canvas.popTransform();
            return i10;
        }
}
