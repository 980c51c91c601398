/*
 * Reserves the same row height as a card-pile image, from the smaller screen dimension, the 45 or
 * 60 per-mille base and the weight. It never draws, ignores the available size and reports zero
 * width through cachedSize.
 */
package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class HiddenCardLayout extends Node
{
	public HiddenCardLayout(int w) {
		super(w);
	}

	@Override
	public final int measure(final LayoutSolver layoutSolver, final boolean draw, final int x, final int y, final int availableWidth, final int availableHeight) {
        final GameState gameState = GS60_Android_Main.gameState;
        final int baseHeight = (gameState.animating4) ? 45 : 60;
        int screenDim;
        if (gameState.screenWidth2 >= gameState.viewHeight) {
            screenDim = gameState.viewHeight;
        }
        else {
            screenDim = gameState.screenWidth2;
        }
        final int height = screenDim * baseHeight / 1000 * this.weight / 1000;
        this.cachedSize = 0;
        return height;
	}
}
