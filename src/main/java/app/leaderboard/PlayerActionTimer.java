/*
 * Measures the unitName text and also draws it when forDraw is set. With type bit 8 set, the text
 * is fitted into one box of the computed height; otherwise it is wrapped from an x chosen by mode.
 */
package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Main;

// Text node whose height scales with the smaller screen dimension.
public final class PlayerActionTimer extends Node
{
    public int offset;
    public int mode;     // 1 = centered, 2 = right-aligned, otherwise left-aligned
    public Font2 counter;
    public String unitName; // text to render

    @Override
    public final int measure(LayoutSolver clip, boolean forDraw,
            int curX, int curY, int curW, int curH)
    {
        int now = GS60_Android_Main.gameState.screenWidth2 >= GS60_Android_Main.gameState.viewHeight ?
            GS60_Android_Main.gameState.viewHeight
            : GS60_Android_Main.gameState.screenWidth2;
        // Takes 60 thousandths of the smaller screen side (45 while animating4) and scales that by
        // weight per thousand; a 1080 side at weight 1000 gives 60 * 1080 / 1000 = 64.
        int y = (GS60_Android_Main.gameState.animating4 ? 45 : 60) * now / 1000 * weight / 1000;

        counter.selectSlot(0, offset);

        int textX;
        
        switch(mode)
        {
        case 2:
            textX = curX + curW;
            break;

        case 1:
            textX = curW / 2 + curX;
            break;

        default:
            textX = curX;
            break;
        }

        if((type & 8) != 0)
        {
            cachedSize = GS60_Android_Main.gameState.fitTextSize(curW, y, unitName);

            if(forDraw)
                GS60_Android_Main.gameState.drawText(unitName, curX, curY, curW, y, mode);

            return y;
        }
        else
        {
            // On the wrapped path cachedSize is 0, and the height comes from drawWrappedLine.
            cachedSize = 0;

            int saveH = GS60_Android_Main.gameState.defaultFont.height / 2;

            return GS60_Android_Main.gameState.drawWrappedLine(forDraw, unitName, textX, curY, curW, 9999, 0, saveH, mode, y);
        }
    }

    public PlayerActionTimer(int idx) { super(idx); }
}
