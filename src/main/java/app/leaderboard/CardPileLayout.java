/*
 * Lays out and, when asked, draws one challenge image. Its height comes from the smaller screen
 * dimension and this node's weight, and it shrinks to fit the available width while keeping the
 * image's aspect ratio.
 */
package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class CardPileLayout extends Node
{
    public int imageId;

    public CardPileLayout(int weight) {
        super(weight);
    }

    /**
     * Example: a 720x1280 screen, not animating, weight 1000: height 720 * 60 / 1000 = 43, so a
     * 200x100 image is 86 wide. With availableWidth 60, height becomes 43 * 60 / 86 = 30 and width
     * 60. Width goes to cachedSize and height is returned.
     */
    @Override
    public final int measure(LayoutSolver solver, boolean draw, int x, int y, int availableWidth, int availableHeight) {
        TiledBitmap image = GS60_Android_Main.gameState.challengeState.getImage(this.imageId);
        GameState gameState = GS60_Android_Main.gameState;
        int baseHeight = (gameState.animating4) ? 45 : 60;
        int screenDim = gameState.screenWidth2;
        if (screenDim >= gameState.viewHeight) {
            screenDim = gameState.viewHeight;
        }
        int height = screenDim * baseHeight / 1000 * this.weight / 1000;
        int width = height * image.width / image.height;
        if (width > availableWidth) {
            height = height * availableWidth / width;
            width = height * image.width / image.height;
        }
        if (draw) {
            // Corners are converted to 14-bit fixed point for drawTexturedQuad, and the source
            // rectangle covers the whole image.
            int left = MathHelpers.scaleAndOffset(availableWidth, width, 2, x) << 14;
            int top = y << 14;
            int right = left + (width << 14);
            int bottom = top + (height << 14);
            gameState.canvas.drawTexturedQuad(image,
                left, top,
                right, top,
                left, bottom,
                right, bottom,
                0, 0,
                image.width << 14,
                image.height << 14,
                16777215);
        }
        this.cachedSize = width;
        return height;
    }
}
