package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Main;

/**
 * Layout solver for responsive UI composition.
 * Fits the chain of nodes into the available area and stores the resulting sizes, zoom and offsets.
 */
public final class LayoutSolver {

    public boolean portrait;
    public boolean mirrored;
    public int cellWidth;
    public int order;
    public int rightEdge;
    public int bottomEdge;
    public int maxExtent;
    public int scale;           // Base scale in 14-bit fixed point
    public int step;
    public int gap;
    public int margin;
    public int offsetX;
    public int offsetY;
    public Node head;
    // Use own bounds and shift (updatePosition) instead of the screen size
    public boolean hasOffset;
    public int baseWidth;
    public int baseHeight;
    public int shiftX;
    public int shiftY;
    public int zoom;            // Zoom in 14-bit fixed point (16384 = 1.0)
    public int clipLeft;
    public int clipTop;
    public int flags;
    public int sizeHint;
    public boolean locked;
    public LayoutSolver next;
    public boolean fixed;       // Closing (cancel): its buttons register no touch areas

    public final void layout() {
        // Returns the previous layout context. It must be restored by the matching call at the
        // end.
        int _origCtx = GS60_Android_Main.gameState.setLayoutFlags(sizeHint, false);

        boolean isPortrait = GS60_Android_Main.gameState.viewHeight > GS60_Android_Main.gameState.screenWidth2;

        // Layout options from the flag bits, chosen by orientation
        int hIdx = isPortrait ? ((flags & 0x40) != 0 ? 1 : 0) : ((flags & 0x80) != 0 ? 1 : 0);
        int vIdx = isPortrait ? ((flags & 0x100) != 0 ? 1 : 0) : ((flags & 0x200) != 0 ? 1 : 0);

        portrait = isPortrait;
        mirrored = GS60_Android_Main.gameState.adManager.enabled;

        // Usable dimension is the smaller of screen width and view height
        int availHeight = GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight ? GS60_Android_Main.gameState.screenWidth2 : GS60_Android_Main.gameState.viewHeight;

        int baseSize = androidx.recyclerview.widget.a_2.D(GS60_Android_Main.gameState.animating4 ? 45 : 60, 3, availHeight, 1000);
        // For example, availHeight 1080 at 60 per mille gives a step of 64.
        step = (availHeight * (GS60_Android_Main.gameState.animating4 ? 45 : 60)) / 1000;

        // Base scale relative to a third of the first cell size
        scale = (baseSize << 14) / ((GS60_Android_Main.gameState.challengeState.getImage(0).height) / 3);

        // Starts at 1.0. Only the overflow branch below changes it.
        zoom = 16384;

        int cardMarginPx = androidx.compose.ui.text.input.a_2.C(availHeight * (GS60_Android_Main.gameState.animating4 ? 45 : 60) / 1000, margin, 1000, baseSize / 2);

        // Outer area: bounds before margin removal. Inner area: region the nodes are fitted into.
        int outerWidth = hasOffset ? baseWidth : GS60_Android_Main.gameState.screenWidth2;
        int outerHeight = hasOffset ? baseHeight : GS60_Android_Main.gameState.viewHeight;
        int innerWidth = outerWidth - (cardMarginPx * 2);
        int innerHeight = outerHeight - (cardMarginPx * 2);

        // Inner area aspect ratio (fixed-point 14-bit)
        int fixedPointAR = (innerWidth << 14) / innerHeight;

        int cardCount = 0;
        for (Node n = head; n != null; n = n.next) {
            // cardCount holds the sum of what measure returns for this width.
            cardCount += n.measure(this, false, 0, 0, innerWidth, step);
        }

        int maxScale;
        if (cardCount > innerHeight) {
            // Widen until the layout reaches the inner aspect ratio
            int index = (innerWidth << 14) / cardCount;
            maxScale = innerWidth;
            // Keeps doubling the width until the ratio of width to summed result reaches the inner
            // aspect ratio. This gives an upper bound for the search below.
            for (; index < fixedPointAR; index = (maxScale << 14) / cardCount) {
                maxScale *= 2;
                cardCount = 0;
                for (Node n = head; n != null; n = n.next) {
                    cardCount += n.measure(this, false, 0, 0, maxScale, step);
                }
            }

            // Binary search (12 iterations) for the width matching the aspect ratio
            int headWidth = maxScale;
            int lowWidth = innerWidth;
            // Bisects between the inner width and that upper bound, with 12 halvings.
            for (int i = 0; i < 12; ++i) {
                maxScale = (lowWidth + headWidth) / 2;
                cardCount = 0;
                for (Node n = head; n != null; n = n.next) {
                    cardCount += n.measure(this, false, 0, 0, maxScale, step);
                }
                if (((maxScale << 14) / cardCount) < fixedPointAR) {
                    lowWidth = maxScale;
                } else {
                    headWidth = maxScale;
                }
            }

            // Binary search (12 iterations) for a smaller width whose height stays within the current one
            if (maxScale > cardCount) {
                int colHeight = cardCount;
                int maxColHeight = colHeight;
                int keptHeight = cardCount;
                for (int i = 0; i < 12; ++i) {
                    int midWidth = (maxScale + maxColHeight) / 2;
                    colHeight = 0;
                    for (Node n = head; n != null; n = n.next) {
                        colHeight += n.measure(this, false, 0, 0, midWidth, step);
                    }
                    int ratio = (midWidth << 14) / colHeight;
                    if (colHeight <= cardCount) {
                        maxScale = midWidth;
                        keptHeight = colHeight;
                    } else {
                        maxColHeight = midWidth;
                    }
                }
                cardCount = keptHeight;
            }

            // Compute per-axis zoom factors and take minimum (letterbox strategy)
            int widthRatio = (innerWidth << 14) / maxScale;
            int heightRatio = (innerHeight << 14) / cardCount;
            // Adding 8192 before the shift by 14 rounds the scaled margin to the nearest pixel.
            // For example, a ratio of 8192 (0.5) and a margin of 20 give 20.
            int widthZoom = widthRatio * outerWidth / ((((widthRatio * 2) * cardMarginPx) + 8192 >> 14) + innerWidth);
            int heightZoom = heightRatio * outerHeight / (innerHeight + ((((heightRatio * 2) * cardMarginPx) + 8192 >> 14)));
            // Taking the smaller zoom makes the content fit on both axes.
            zoom = widthZoom < heightZoom ? widthZoom : heightZoom;
        } else if (hIdx == 0) {
            // Content fits in height; search for a narrower width
            int maxHeadWidth = 0;
            for (Node n = head; n != null; n = n.next) {
                if (maxHeadWidth < n.cachedSize) {
                    maxHeadWidth = n.cachedSize;
                }
            }

            // Binary search (15 iterations) between the inner width and the widest node
            if (cardCount < innerWidth || !isPortrait) {
                maxScale = innerWidth;
                int keptCount = cardCount;
                for (int i = 0; i < 15; ++i) {
                    maxScale = (maxHeadWidth + innerWidth) / 2;
                    cardCount = 0;
                    for (Node n = head; n != null; n = n.next) {
                        cardCount += n.measure(this, false, 0, 0, maxScale, step);
                    }
                    // A width is rejected when the result exceeds the inner height or the width
                    // itself. An accepted width becomes the new upper bound in innerWidth.
                    if (cardCount > innerHeight || (isPortrait ? (cardCount > maxScale) : (maxScale < cardCount) || (cardCount > innerHeight))) {
                        maxHeadWidth = maxScale;
                    } else {
                        innerWidth = maxScale;
                        keptCount = cardCount;
                    }
                }
                maxScale = innerWidth;
                cardCount = keptCount;
            } else {
                maxScale = innerWidth;
            }
        } else {
            maxScale = innerWidth;
        }

        cellWidth = maxScale;
        rightEdge = maxScale + (cardMarginPx * 2);
        // Uses the result from before the vertical fill below.
        bottomEdge = cardCount + (cardMarginPx * 2);

        // Vertical fill applies only when zoom was left at 1.0.
        if (vIdx != 0 && zoom == 16384) {
            cardCount = innerHeight;
        }

        offsetX = ((outerWidth - maxScale) / 2);
        offsetY = ((outerHeight - cardCount) / 2);
        clipLeft = offsetX - cardMarginPx;
        clipTop = offsetY - cardMarginPx;

        // With an offset the shift moves both the offsets and the clip origin.
        if (hasOffset) {
            offsetX += shiftX;
            clipLeft += shiftX;
            offsetY += shiftY;
            clipTop += shiftY;
        }

        GS60_Android_Main.gameState.setLayoutFlags(_origCtx, true);
    }
}
