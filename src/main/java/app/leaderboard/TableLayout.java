/*
 * Sets up a fixed board of twelve piles for a YukonGame subclass that never lays them out again.
 * The constructor stores the piles in a twelve-slot ScratchBuffer and passes it to initBoard with
 * the row arrays. It then applies touchPile and the pile symbols, and finally sets hintReady false
 * and stockPile 11.
 */
package app.leaderboard;

import app.dispatch.ScratchBuffer;

public final class TableLayout extends YukonGame {

    public TableLayout() {
        super(false);
        int[] rowSpacings = new int[]{66, 131, 150, 999999};
        int[] rowOffsets = new int[]{0, 140, 999999};
        int[] activationThresholds = new int[]{0, 99999999};
        ScratchBuffer byteArrayBuffer = new ScratchBuffer(12);
        // Four piles built with 163841 come first, second argument 1500 to 4500 in steps of 1000.
        // Seven follow with 786498, second argument 0 to 6000 in steps of 1000 and third argument
        // 1100. The last pile uses 2228300.
        CardPile fourClubs;
        ((CardPile[])byteArrayBuffer.storage)[0] = fourClubs = new CardPile(163841, 1500, 0);
        ((CardPile[])byteArrayBuffer.storage)[1] = fourClubs = new CardPile(163841, 2500, 0);
        ((CardPile[])byteArrayBuffer.storage)[2] = fourClubs = new CardPile(163841, 3500, 0);
        ((CardPile[])byteArrayBuffer.storage)[3] = fourClubs = new CardPile(163841, 4500, 0);
        ((CardPile[])byteArrayBuffer.storage)[4] = fourClubs = new CardPile(786498, 0, 1100);
        ((CardPile[])byteArrayBuffer.storage)[5] = fourClubs = new CardPile(786498, 1000, 1100);
        ((CardPile[])byteArrayBuffer.storage)[6] = fourClubs = new CardPile(786498, 2000, 1100);
        ((CardPile[])byteArrayBuffer.storage)[7] = fourClubs = new CardPile(786498, 3000, 1100);
        ((CardPile[])byteArrayBuffer.storage)[8] = fourClubs = new CardPile(786498, 4000, 1100);
        ((CardPile[])byteArrayBuffer.storage)[9] = fourClubs = new CardPile(786498, 5000, 1100);
        ((CardPile[])byteArrayBuffer.storage)[10] = fourClubs = new CardPile(786498, 6000, 1100);
        ((CardPile[])byteArrayBuffer.storage)[11] = fourClubs = new CardPile(2228300, 3500, 732805821);
        // Runs after all twelve piles are in the buffer it is given.
        this.initBoard(byteArrayBuffer, YukonGame.createLayout(), 1, 7000, 3700, 13, 0, 164114, rowOffsets, activationThresholds, rowSpacings, 4, 90);
        for (int i = 0; i <= 3; ++i) {
            this.touchPile(i);
        }
        // Piles 0–10 are added; entry 11 of the list gets no pile. stockPile is set to 11
        // below.
        for (int i = 4; i <= 10; ++i) {
            this.touchPile(i);
        }
        // The first group's four piles get '$', '%', '^' and '&', in pile order.
        this.setPileSymbol(0, '$');
        this.setPileSymbol(1, '%');
        this.setPileSymbol(2, '^');
        this.setPileSymbol(3, '&');
        this.hintReady = false;
        this.stockPile = 11;
    }

    /**
     * The piles keep the constructor's positions, so laying them out again does nothing.
     */
    @Override
    public final void layoutCards() {
    }
}
