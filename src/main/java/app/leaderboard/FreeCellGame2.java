/*
 * Runs a poker-squares game: cards go one at a time from pile 25 into empty grid cells, and each
 * full line is sorted into a five-card hand and ranked. scoreTableau and scoreRun send a move into
 * an empty cell through tryMoveCard. tryMoveCard moves the card, finds full lines with
 * detectEmptyLines, fills and sorts hand with fillHand, and ranks it with evaluateHand.
 * evaluateHand bumps one category counter and can write the hand's text and points into
 * scratchBuffer; tryMoveCard joins row and column text into one message and records the cell that
 * computeHintBonus highlights. getPileSum turns the counters into the score, and getScoreAt
 * recounts every line from scratch.
 */
package app.leaderboard;

import app.cards.CardRef;
import app.dispatch.ScratchBuffer;
import com.renririo.freecell.solitaire.GS60_Android_Main;

// Board with a 5x5 grid of piles (0-24) plus piles 25 and 26.
// Every completed row or column is scored as a poker hand.
public final class FreeCellGame2 extends SolitaireBoard
{
    /**
     * Hand tallies, raised only by evaluateHand and zeroed only by getScoreAt; getPileSum weights
     * them from 100 for one pair up to 2000 for a royal flush.
     */
    public int onePairCount, twoPairCount, threeOfAKindCount, straightCount, flushCount,
        fullHouseCount, fourOfAKindCount, straightFlushCount, royalFlushCount;
    /**
     * Holds the text for the hand just ranked; messageBuffer joins row and column text into one
     * message.
     */
    public final StringBuffer scratchBuffer = new StringBuffer(1024);
    public final StringBuffer messageBuffer = new StringBuffer(1024);
    /**
     * Outputs of detectEmptyLines: whether the row and the column through the given cell have no
     * empty pile.
     */
    public boolean rowClear, columnClear;
    /**
     * 2 after a scoring hand and 64 after none; tryMoveCard ORs the row and column results, so 66
     * means one line scored and the other did not.
     */
    public int handResult;
    /**
     * The five cards of the line being ranked, in ascending code order once fillHand returns.
     */
    public final Card[] hand = new Card[5];
    /**
     * Cell of the last placement that completed a scoring line, or -1 when there is none.
     */
    public int highlightedColumn;
    public boolean highlightRow, highlightColumn;

    /**
     * Ranks the move from pile cardX toward pile cardY for the drag direction; pile 25 is measured
     * at its top card, other piles at card 0. With dragT 0, a target of pile 25 gives 0 and a
     * negative vertical offset is pushed past 10000 (0x2710). Otherwise the horizontal offset is
     * the low part and the vertical offset times 10000 the high part: 1050 across and 2100 down
     * gives 1 + 1050 + 21000000 = 21001051.
     */
    @Override
    public final int scoreTarget(int cardX, int cardY, int dragT, int dragU)
    {
        int dx = 0;
        int dy = 0;

        if(cardX == 25) {
            dx = pileSize(cardX) - 1;
        }
        if(cardY == 25) {
            dy = pileSize(cardY) - 1;
        }
        int cardOX = cardX(cardY, dy) - cardX(cardX, dx);
        int cardOY = cardY(cardY, dy) - cardY(cardX, dx);

        if(dragT == 0)
        {
            if(dragU < 0) {
                cardOY = -cardOY;
            }
            if(cardY == 25)
            {
                return 0;
            }
            if(cardOX < 0) {
                cardOX = -cardOX;
            }
            if(cardOY < 0) {
                cardOY += 0x2710;
            }
            if(cardOY == 0 && cardX != 25) {
                return 0;
            }
            else {
                return androidx.recyclerview.widget.a_2.C(cardOY, 10000, cardOX, 1);
            }
        }
        else
        {
            if(dragT < 0) {
                cardOX = -cardOX;
            }
            if(cardOX < 0) {
                cardOX += 0x2710;
            }
            if(cardOY < 0)
            {
                if(cardX == 25) {
                    cardOY = -cardOY;
                } else {
                    cardOY += 0x2710;
                }
            }
            if((cardOY != 0 && cardY != 25))
            {
                cardOX += cardOY * 0x2710;
            }
            return 1 + cardOX;
        }
        
    }

    /**
     * Every foundation target gets 0x84, the value tryMoveCard uses to reject a move.
     */
    @Override
    public final int scoreFoundation(int x, int y)
    {
        return 0x84;
    }

    @Override
    public final int getScoreAt(boolean flag)
    {
        // Counters and highlight are cleared even when flag is false, which leaves getPileSum at 0
        // until a recount.
        onePairCount = twoPairCount = threeOfAKindCount = straightCount =
            flushCount = fullHouseCount = fourOfAKindCount = straightFlushCount =
            royalFlushCount = 0;
        highlightedColumn = -1;
        
        if(flag)
        {
            // the diagonal cells cover every row and every column
            for(int i = 0; i <= 24; i += 6)
            {
                // Cells 0, 6, 12, 18 and 24 are at row r and column r for r from 0 to 4, so each
                // full line is ranked once, with false so that no text is written.
                if(detectEmptyLines(i))
                {
                    if(rowClear)
                    {
                        fillHand(i, true);
                        evaluateHand(false);
                    }
                    if(columnClear)
                    {
                        fillHand(i, false);
                        evaluateHand(false);
                    }
                }
            }

        }
        setGameParams(1000, 0x00000000, 0x00000000, 1, 0, 120, 1020);
        return 0;
    }

    /**
     * Cells sit 1050 apart in both directions. While animating5 is set, the grid starts at x 0 and
     * pile 25 goes to 5250, where a sixth column would be; otherwise the grid shifts right one
     * column and pile 25 takes x 0.
     */
    @Override
    public final void layoutCards()
    {
        int x;
        int y;
        if(GS60_Android_Main.gameState.animating5) {
            x = 0;
        } else
        {
            x = 1050;
        }

        for(int i = 0; i < 5; i++)
        {
            y = i * 1050;
            // 5x5 grid
            for(int j = 0; j < 5; j++)
            {
                ((CardPile[])layouts.storage)[i * 5 + j].setPosition(x + j * 1050, y);
            }
        }

        if(GS60_Android_Main.gameState.animating5) {
            x = 5250;
        } else
        {
            x = 0;
        }
        ((CardPile[])layouts.storage)[25].setPosition(x, 0);
        ((CardPile[])layouts.storage)[26].setPosition(3125, 0x2BADBABD);
    }

    @Override
    public final long getCardOffset(CardStack pile, int ci, int r)
    {
        return ci != 26 ? 0x999L : 0L;
    }

    @Override
    public final int computeHintBonus() {
        int start;
        
        // For cell 12 with both lines scoring, bursts go to column cells 2, 7, 12, 17, 22 and then
        // row cells 10, 11, 13, 14, so the shared cell bursts once. The reset to -1 limits the
        // bursts to one pass per placement.
        if(highlightedColumn >= 0)
        {
            if(highlightColumn)
            {
                start = highlightedColumn % 5;

                for(int j = 0; j < 5; j++)
                {
                    int i = start + j * 5;

                    burstEffect(cardX(i, 0) + GS60_Android_Main.gameState.animationState.offsetX, cardY(i, 0) + GS60_Android_Main.gameState.animationState.offsetY);
                }

            }
            if(highlightRow)
            {
                start = highlightedColumn / 5 * 5;
                for(int j = 0; j < 5; j++)
                {
                    if(highlightColumn && highlightedColumn == start + j)
                    {
                        // the crossing cell was already handled by the column pass
                        continue;
                    }
                    int i = start + j;

                    burstEffect(cardX(i, 0) + GS60_Android_Main.gameState.animationState.offsetX, cardY(i, 0) + GS60_Android_Main.gameState.animationState.offsetY);
                }

            }
            highlightedColumn = -1;
        }
        // A nonzero result comes only when pile 25 and history are both empty: 16 if computeScore
        // reaches 3000, else 8.
        if(isPileEmpty(25) && GS60_Android_Main.gameState.history.size() == 0)
        {
            if(computeScore(0x4000, 0x4000, 0x4000, 0, 0x4000, 0x4000, 0x4000, 0x4000, true) >= 3000) {
                return 16;
            } else {
                return 8;
            }
        } else {
            return 0;
        }
    }

    /**
     * Pile 26 is refused with 0x84 and pile 25 answers 32. A grid cell accepts only while it is
     * empty, taking the card from pile 25 through tryMoveCard.
     */
    @Override
    public final int scoreTableau(int ci, int i)
    {
        if(ci == 26) {
            return 0x84;
        }
        else if(ci == 25)
        {
            return 32;
        }
        else if(isPileEmpty(ci))
        {
            return tryMoveCard(ci, true);
        } else {
            return 0x84;
        }
    }
    
    @Override
    public final int scoreRun(int ci, int s, int i)
    {
        if(i < 0 || i > 24) {
            return 0x84;
        } else {
            return tryMoveCard(i, false);
        }
    }
    
    
    /**
     * Only pile 26 refuses cards here; emptiness of a grid cell is checked in tryMoveCard instead.
     */
    @Override
    public final boolean canMoveTo(int pileIndex, int i, boolean flag)
    {
        if(pileIndex == 26) {
            return false;
        }
        return true;
    }

    @Override
    public final int findSource(CardRef ref) {
        return -1;
    }
    
    /**
     * Returns 0x84 for an occupied cell. Otherwise it moves one card from pile 25 into the cell
     * and returns handResult, so callers see 64, 2 or 66.
     */
    public final int tryMoveCard(int cellIndex, boolean isFromCell)
    {

        if(!isPileEmpty(cellIndex)) {
            return 0x84; // destination occupied — reject
        } else {
            if(isFromCell) {
                moveCards(25, cellIndex, 1, 1);
            } else {
                placeCard(25, pileSize(25) - 1, cellIndex, 1);
            }
            if(!isPileEmpty(25)) {
                moveCards(25, 25, 1, 1);
            }
            // Default no-hand result. It is also what gets returned when simulating skips
            // scoring, and then no counts change.
            handResult = 64;
            if(!simulating)
            {
                if(detectEmptyLines(cellIndex))
                {
                    int rowResult = 64, colResult = 64;
                    messageBuffer.setLength(0);
                    scratchBuffer.setLength(0);

                    if(rowClear)
                    {
                        fillHand(cellIndex, true);
                        evaluateHand(true);
                        rowResult = handResult;
                    } 
                    // The row text is copied out and scratchBuffer cleared before the column is
                    // ranked, because both hands write into scratchBuffer.
                    messageBuffer.append(scratchBuffer.toString());
                    scratchBuffer.setLength(0);
                    if(columnClear)
                    {
                        fillHand(cellIndex, false);
                        evaluateHand(true);
                        colResult = handResult;
                    } else {
                        colResult = 64;
                    }
                    
                    // When both lines score, a backslash goes between the two texts.
                    if(colResult == 2 && rowResult == 2) {
                        messageBuffer.append("\\");
                    }
                    StringBuffer scoreBuffer = messageBuffer.append(scratchBuffer.toString());

                
                    // The highlight records the placed cell and which of its lines scored.
                    highlightedColumn = cellIndex;
                    highlightColumn = colResult == 2;
                    highlightRow = rowResult == 2;
                    handResult = colResult | rowResult;
                
                    if(highlightColumn || highlightRow) {
                        showMessage(1, scoreBuffer.toString());
                
                        // When this was the last card of pile 25, the first history entry, which
                        // must exist and be a TutorialBox, gets frameCount 5.
                        if(isPileEmpty(25))
                        {
                            ((TutorialBox)GS60_Android_Main.gameState.history.firstElement()).frameCount = 5;
                        }
                    }
                }
            }
            return handResult;
        }
    }

    /**
     * Expects hand sorted by code, with code compared as rank and kind as suit. The first loop
     * tests for a straight. The first break in the run sends the hand through the other checks
     * from highest value down, each returning on its first match. So 5, 5, 5, 8, 9 counts as three
     * of a kind before the pair count, which also sees two equal neighbours, can call it two pair.
     */
    public final void evaluateHand(boolean flag)
    {
        handResult = 2;
        for(int i = 0; i < 4; i++)
        {
            int code = this.hand[i].code;
            int nc = this.hand[i + 1].code;
            // an ace (1) followed by a 10 may still continue an ace-high straight
            if(code != nc - 1 && !(i == 0 && this.hand[0].code == 1 && this.hand[1].code == 10))
            {
                // In a sorted hand, four equal codes must include hand[0] or hand[1], so counting
                // matches for those two is enough.
                for(int k = 0; k < 2; k++)
                {
                    int count = 0;
                    for(int j = 0; j < 5; j++) {
                        if(this.hand[k].code == this.hand[j].code) {
                            count++;
                        }
                    }
                    if(count == 4)
                    {
                        this.fourOfAKindCount++;
                        if(flag)
                        {
                            // With flag set, text chosen by the number is appended to
                            // scratchBuffer, followed by the same points getPileSum uses.
                            GS60_Android_Main.gameState.analyticsLog.appendString(116, scratchBuffer);
                            scratchBuffer.append(" (+").append(1000).append(" points)");
                        }

                        return;
                    }
                }

                // Counts the places where the code changes. With four of a kind ruled out, one
                // change means two groups, as in 3, 3, 3, 9, 9: a full house.
                int diff = 0;
                for(int k = 0; k < 4; k++) {
                    if(this.hand[k].code != this.hand[k + 1].code) {
                        diff++;
                    }
                }

                if(diff == 1)
                {
                    this.fullHouseCount++;
                    if(flag)
                    {
                        GS60_Android_Main.gameState.analyticsLog.appendString(117, scratchBuffer);
                        scratchBuffer.append(" (+").append(750).append(" points)");
                    }
                    return;
                }
                // Any change of kind rules out a flush and leads to the lesser hands; a hand with
                // no equal neighbours ends with handResult 64 and no tally.
                for(int k = 0; k < 4; k++)
                {
                    if(this.hand[k].kind != this.hand[k + 1].kind)
                    {
                        for(int m = 0; m < 3; m++)
                        {
                            if(this.hand[m].code == this.hand[m + 1].code && this.hand[m + 1].code == this.hand[m + 2].code)
                            {
                                this.threeOfAKindCount++;
                                if(flag)
                                {
                                    GS60_Android_Main.gameState.analyticsLog.appendString(120, scratchBuffer);
                                    scratchBuffer.append(" (+").append(200).append(" points)");
                                }
                                return;
                            }
                        }

                        // Here diff counts equal neighbours instead: 2 is two pair, as in 4, 4, 7,
                        // 7, 9, and 1 is one pair.
                        diff = 0;
                        for(int p = 0; p < 4; p++) {
                            if(this.hand[p].code == this.hand[p + 1].code) {
                                diff++;
                            }
                        }

                        if(diff == 2)
                        {
                            this.twoPairCount++;
                            if(flag)
                            {
                                GS60_Android_Main.gameState.analyticsLog.appendString(121, scratchBuffer);
                                scratchBuffer.append(" (+").append(150).append(" points)");
                            }
                            return;
                        }
                        if(diff == 1)
                        {
                            onePairCount++;
                            if(flag)
                            {
                                GS60_Android_Main.gameState.analyticsLog.appendString(122, scratchBuffer);
                                scratchBuffer.append(" (+").append(100).append(" points)");
                            }
                            return;
                        }
                        handResult = 64;
                        return;
                    }
                }

                flushCount++;
                if(flag)
                {
                    GS60_Android_Main.gameState.analyticsLog.appendString(118, scratchBuffer);
                    scratchBuffer.append(" (+").append(500).append(" points)");
                }
                return;
            }
        }

        // Reached only for a straight. It is a plain straight when any kind differs, a royal flush
        // when one kind runs from ace then 10 upward, and otherwise a straight flush.
        for(int i = 0; i < 4; i++)
        {
            if(this.hand[i].kind != this.hand[i + 1].kind)
            {
                straightCount++;
                if(flag)
                {
                    GS60_Android_Main.gameState.analyticsLog.appendString(119, scratchBuffer);
                    scratchBuffer.append(" (+").append(300).append(" points)");
                }
                return;
            }
        }

        if(this.hand[0].code == 1 && this.hand[1].code == 10)
        {
            royalFlushCount++;
            if(flag)
            {
                GS60_Android_Main.gameState.analyticsLog.appendString(114, scratchBuffer);
                scratchBuffer.append(" (+").append(2000).append(" points)");
            }

            return;
        }
        straightFlushCount++;
        if(flag)
        {
            GS60_Android_Main.gameState.analyticsLog.appendString(115, scratchBuffer);
            scratchBuffer.append(" (+").append(1500).append(" points)");
        }

    }

    /**
     * flag true takes the row through pileIndex and false the column; for cell 13 that is 10 to
     * 14, or 3, 8, 13, 18, 23. Every cell in the line must hold a card for topCard. Sorting is
     * needed because evaluateHand compares only neighbouring cards.
     */
    public final void fillHand(int pileIndex, boolean flag)
    {
        int index = flag ? pileIndex / 5 * 5 : pileIndex % 5;
        for(int i = 0; i < 5; i++)
        {
            hand[i] = topCard(index);
            index += flag ? 1 : 5;
        }

        // selection sort by card code
        for(int i = 0; i < 4; i++)
        {
            int next = i + 1;
            int min = i;
            for(int j = next; j < 5; j++) {
                if(hand[j].code < hand[min].code) {
                    min = j;
                }
            }

            Card card = hand[i];
            hand[i] = hand[min];
            hand[min] = card;
        }
    }

    /**
     * Returns true when the row or the column through cell i has no empty pile. It sets both flags
     * for callers to read, and each scan stops at its first empty cell.
     */
    public final boolean detectEmptyLines(int i)
    {
        rowClear = true;
        this.columnClear = true;
        int start = i / 5 * 5;
        for(int cell = start; cell < 5 + start; cell++)
        {
            if(isPileEmpty(cell))
            {
                rowClear = false;
                break;
            }
        }

        start = i % 5;
        // The bound start + 21 limits the column to start, start + 5, up to start + 20.
        for(int cell = start; cell < start + 21; cell += 5)
        {
            if(isPileEmpty(cell))
            {
                columnClear = false;
                break;
            }
        }

        return rowClear || columnClear;
    }

    /**
     * Builds 27 piles: 25 grid cells spaced 0x41a (1050) apart across and down, then piles 25 and
     * 26. Pile 25 is dealt plain and marked cards, and pile 26 only plain ones.
     */
    public FreeCellGame2()
    {
        int minX = 0;
        int minY = 0;
        int maxX = 0xF423F;
        ScratchBuffer clusters = new ScratchBuffer(27);
        // 5x5 grid
        ((CardPile[])clusters.storage)[0] = new CardPile(0x22001, 0x41a, 0);
        ((CardPile[])clusters.storage)[1] = new CardPile(0x22001, 0x834, 0);
        ((CardPile[])clusters.storage)[2] = new CardPile(0x22001, 0xc4e, 0);
        ((CardPile[])clusters.storage)[3] = new CardPile(0x22001, 0x1068, 0);
        ((CardPile[])clusters.storage)[4] = new CardPile(0x22001, 0x1482, 0);
        ((CardPile[])clusters.storage)[5] = new CardPile(0x22001, 0x41a, 0x41a);
        ((CardPile[])clusters.storage)[6] = new CardPile(0x22001, 0x834, 0x41a);
        ((CardPile[])clusters.storage)[7] = new CardPile(0x22001, 0xc4e, 0x41a);
        ((CardPile[])clusters.storage)[8] = new CardPile(0x22001, 0x1068, 0x41a);
        ((CardPile[])clusters.storage)[9] = new CardPile(0x22001, 0x1482, 0x41a);
        ((CardPile[])clusters.storage)[10] = new CardPile(0x22001, 0x41a, 0x834);
        ((CardPile[])clusters.storage)[11] = new CardPile(0x22001, 0x834, 0x834);
        ((CardPile[])clusters.storage)[12] = new CardPile(0x22001, 0xc4e, 0x834);
        ((CardPile[])clusters.storage)[13] = new CardPile(0x22001, 0x1068, 0x834);
        ((CardPile[])clusters.storage)[14] = new CardPile(0x22001, 0x1482, 0x834);
        ((CardPile[])clusters.storage)[15] = new CardPile(0x22001, 0x41a, 0xc4e);
        ((CardPile[])clusters.storage)[16] = new CardPile(0x22001, 0x834, 0xc4e);
        ((CardPile[])clusters.storage)[17] = new CardPile(0x22001, 0xc4e, 0xc4e);
        ((CardPile[])clusters.storage)[18] = new CardPile(0x22001, 0x1068, 0xc4e);
        ((CardPile[])clusters.storage)[19] = new CardPile(0x22001, 0x1482, 0xc4e);
        ((CardPile[])clusters.storage)[20] = new CardPile(0x22001, 0x41a, 0x1068);
        ((CardPile[])clusters.storage)[21] = new CardPile(0x22001, 0x834, 0x1068);
        ((CardPile[])clusters.storage)[22] = new CardPile(0x22001, 0xc4e, 0x1068);
        ((CardPile[])clusters.storage)[23] = new CardPile(0x22001, 0x1068, 0x1068);
        ((CardPile[])clusters.storage)[24] = new CardPile(0x22001, 0x1482, 0x1068);
        ((CardPile[])clusters.storage)[25] = new CardPile(0x30040, 0, 0);
        ((CardPile[])clusters.storage)[26] = new CardPile(0x2004C, 0xC35, 0x2BADBABD);
        BoardState board = new BoardState(27, 1, 1);
        Card plainCard = new Card(false, (byte) 0, (byte) 0);
        Card markedCard = new Card(true, (byte) 0, (byte) 0);
        board.placeCard(26, 27, plainCard);
        board.placeCard(25, 24, plainCard);
        board.placeCard(25, 1, markedCard);
        initBoard(
            clusters, board, 1, 6250,
            5200, 16, 0, 272448,
            new int[] {minX, minY, maxX}, new int[] {minX, minY, maxX},
            null, 0, 90
        );
        // When animating5 is already set, the grid is repositioned at once rather than keeping the
        // constructor positions.
        if(GS60_Android_Main.gameState.animating5) {
            layoutCards();
        }

        // Pile 26 is made the stock only after initBoard.
        stockPile = 26;
    }

    /**
     * Recounts every completed line on pause, without message text.
     */
    @Override
    public final void onPauseHook() {
        getScoreAt(true);
    }

    /**
     * For two one pairs and a flush the sum is 2 * 100 + 500 = 700. resumed2 is true only while at
     * least one royal flush is counted.
     */
    @Override
    public final int getPileSum()
    {
        int doz = royalFlushCount * 2000
                  + straightFlushCount * 1500
                  + fourOfAKindCount * 1000
                  + fullHouseCount * 750
                  + flushCount * 500
                  + straightCount * 300
                  + threeOfAKindCount * 200
                  + twoPairCount * 150
                  + onePairCount * 100;
        GS60_Android_Main.gameState.resumed2 = this.royalFlushCount > 0;
        return doz;
    }
}
