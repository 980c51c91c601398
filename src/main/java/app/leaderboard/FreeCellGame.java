/*
 * Implements a make-ten solitaire on SolitaireBoard. Cards dealt from pile 16 fill the sixteen
 * slots 0-15, and codes 11, 12 and 13 may only go into the four-slot groups 0-3, 4-7 and 8-11.
 * Play depends on getPileByte(0). At 1, a 10 on a slot or two slot tops summing to 10 move to pile
 * 17; at other values the stock deals into empty slots. The overridden callbacks answer the base
 * class with integer codes such as 132, 128, 64 and 32, and several of them make the moves
 * themselves. getScoreAt and onPauseHook share lastState, so a change of that byte posts its
 * message at most once.
 */
package app.leaderboard;

import app.cards.CardRef;
import com.renririo.freecell.solitaire.GS60_Android_Main;
import app.dispatch.ScratchBuffer;

// 凑十消除的纸牌规则：牌位 0-15，牌堆 16，消除的牌移入 17
public final class FreeCellGame extends SolitaireBoard {
    /**
     * Starts at 0 and keeps the last getPileByte(0) value onPauseHook saw. getScoreAt sets it to
     * -1 first, so the next hook call treats either value as a change.
     */
    public byte lastState; // 记录上一次空位状态，用于检测变化

    /**
     * Fills a scratch buffer with 19 piles and seeds a BoardState, then passes both with fixed
     * tuning values to initBoard. Only after that does it adjust the layout and set the stock
     * index.
     */
    public FreeCellGame() {
        int[] byteList = {0, 0, 999999};
        int[] some_flag = {0, 0, 999999};
        // These coordinates equal the non-animating5 set in layoutCards, so only the animating5
        // case needs the layoutCards below.
        ScratchBuffer tmp = new ScratchBuffer(19);
        ((CardPile[]) tmp.storage)[0] = new CardPile(8193, 1000, 1000);
        ((CardPile[]) tmp.storage)[1] = new CardPile(8193, 4000, 1000);
        ((CardPile[]) tmp.storage)[2] = new CardPile(8193, 1000, 2000);
        ((CardPile[]) tmp.storage)[3] = new CardPile(8193, 4000, 2000);
        ((CardPile[]) tmp.storage)[4] = new CardPile(8193, 2000, 0);
        ((CardPile[]) tmp.storage)[5] = new CardPile(8193, 3000, 0);
        ((CardPile[]) tmp.storage)[6] = new CardPile(8193, 2000, 3000);
        ((CardPile[]) tmp.storage)[7] = new CardPile(8193, 3000, 3000);
        ((CardPile[]) tmp.storage)[8] = new CardPile(8193, 1000, 0);
        ((CardPile[]) tmp.storage)[9] = new CardPile(8193, 4000, 0);
        ((CardPile[]) tmp.storage)[10] = new CardPile(8193, 1000, 3000);
        ((CardPile[]) tmp.storage)[11] = new CardPile(8193, 4000, 3000);
        ((CardPile[]) tmp.storage)[12] = new CardPile(8193, 2000, 1000);
        ((CardPile[]) tmp.storage)[13] = new CardPile(8193, 3000, 1000);
        ((CardPile[]) tmp.storage)[14] = new CardPile(8193, 2000, 2000);
        ((CardPile[]) tmp.storage)[15] = new CardPile(8193, 3000, 2000);
        ((CardPile[]) tmp.storage)[16] = new CardPile(2228288, 0, 0);
        ((CardPile[]) tmp.storage)[17] = new CardPile(2228232, 732805820, 0);
        ((CardPile[]) tmp.storage)[18] = new CardPile(2228300, 2500, 732805821);

        // The first argument, 19, equals the number of CardPile entries placed in tmp.
        BoardState startup = new BoardState(19, 1, 1);

        Card ccc = new Card(false, (byte) 0, (byte) 0);
        Card foundation = new Card(true, (byte) 0, (byte) 0);
        startup.placeCard(16, 51, ccc);
        startup.placeCard(16, 1, foundation);

        startup.reserveBytes[0] = (byte) 0;
        super.initBoard(tmp, startup, 1, 5000, 4000, 7, 0, 10304, byteList, some_flag, null, 0, 90);

        if (GS60_Android_Main.gameState.animating5) {
            this.layoutCards();
        }
        // Pile 18 becomes stockPile; canMoveTo and scoreRun both refuse it as a destination.
        this.stockPile = 18;
    }

    // 覆写一些基础功能

    @Override
    public final long getCardOffset(CardStack tp, int pn, int idx) {
        // Only pile 16 offsets each card, by 992, so the stock fans out while every slot keeps its
        // cards on one spot; tp and idx are not read.
        return pn == 16 ? 992L : 0L;
    }

    /**
     * Labels the three groups and resets lastState. When paused it runs onPauseHook; otherwise it
     * sets lastState to 0 and drops the head of history. In both cases checkEmptyColumn and
     * setGameParams follow, and the result is 0.
     */
    @Override
    public final int getScoreAt(boolean paused) {
        // Labels the three restricted groups with characters 10, 11 and 12 of suitSymbols, so that
        // string needs at least 13 characters.
        for (int i = 0; i <= 3; i++) {
            this.setPileSymbol(i, (GS60_Android_Main.gameState.suitSymbols.charAt(10)));
        }
        for (int i = 4; i <= 7; i++) {
            this.setPileSymbol(i, (GS60_Android_Main.gameState.suitSymbols.charAt(11)));
        }
        for (int i = 8; i <= 11; i++) {
            this.setPileSymbol(i, (GS60_Android_Main.gameState.suitSymbols.charAt(12)));
        }
        // -1 matches neither value, so on a paused start onPauseHook can post the message for
        // whichever value getPileByte(0) holds.
        this.lastState = -1;
        if (paused) {
            this.onPauseHook();
        } else {
            // With lastState at 0, a later hook call in a mode other than 1 stays silent; only a
            // switch to 1 can post a message.
            this.lastState = 0;
            // Only when history holds an entry is cacheValid set and the first entry removed; an
            // empty history is left as it is.
            if (!GS60_Android_Main.gameState.history.isEmpty() && !GS60_Android_Main.gameState.history.isEmpty()) {
                GS60_Android_Main.gameState.cacheValid = true;
                ((TutorialBox) GS60_Android_Main.gameState.history.firstElement()).getClass();
                GS60_Android_Main.gameState.history.removeElementAt(0);
            }
        }
        this.checkEmptyColumn();

        this.setGameParams(2000, 0, 0, 250, 0, 150, 900);

        return 0;
    }

    /**
     * Adds the sizes of slots whose top card sits in its own group: code 11 in 0-3, 12 in 4-7, 13
     * in 8-11. Example: slot 0 holding a single 11 and slot 5 holding a single 12 give 2, while an
     * 11 in slot 5 adds nothing. Slots 12-15 never count.
     */
    @Override
    public final int getPileSum() {
        int tot = 0;
        for (int i = 0; i <= 3; i++) {
            if (!this.isPileEmpty(i) && this.topCard(i).code == 11) {
                tot += this.pileSize(i);
            }
        }
        for (int i = 4; i <= 7; i++) {
            if (!this.isPileEmpty(i) && this.topCard(i).code == 12) {
                tot += this.pileSize(i);
            }
        }
        for (int i = 8; i <= 11; i++) {
            if (!this.isPileEmpty(i) && this.topCard(i).code == 13) {
                tot += this.pileSize(i);
            }
        }
        return tot;
    }

    /**
     * Posts string 62 when getPileByte(0) turns to 1 and string 61 when it turns to anything else,
     * and only when it differs from lastState. Nothing happens while simulating. A message also
     * needs the jokerBits bit at gameType set, adState.gameOver false and showEmptyMessage true.
     */
    @Override
    public final void onPauseHook() {
        if (!this.simulating) {
            ScreenController c = GS60_Android_Main.gameState.gameMessages;
            boolean showEmptyMessage;
            // A pending dirty flag on an initialized gameMessages is used up here and blocks this
            // call's message. lastState is still updated below, so that change is not announced
            // later.
            if (c.initialized && c.dirty) {
                c.dirty = false;
                showEmptyMessage = false;
            } else {
                showEmptyMessage = true;
            }
            int b = this.getPileByte(0);
            if (b == 1) {
                if (this.lastState != 1 && (GS60_Android_Main.gameState.jokerBits >> this.gameType & 1) != 0 && !GS60_Android_Main.gameState.adState.gameOver && showEmptyMessage) {
                    this.showMessage(1, GS60_Android_Main.gameState.analyticsLog.getString(62));
                }
                this.lastState = 1;
            } else {
                if (this.lastState != 0 && (GS60_Android_Main.gameState.jokerBits >> this.gameType & 1) != 0 && !GS60_Android_Main.gameState.adState.gameOver && showEmptyMessage) {
                    this.showMessage(1, GS60_Android_Main.gameState.analyticsLog.getString(61));
                }
                this.lastState = 0;
            }
        }
    }

    /**
     * Ranks a move by screen distance between source and target, using cardX and cardY. Pile 16 is
     * measured at its top card's index and every other pile at index 0.
     */
    @Override
    public final int scoreTarget(int from, int to, int direction, int tp) {
        int fido = 0;
        int tido = 0;
        if (to == 16) {
            tido = this.pileSize(to) - 1;
        }
        if (from == 16) {
            fido = this.pileSize(from) - 1;
        }
        int dx = this.cardX(to, tido) - this.cardX(from, fido);
        int dy = this.cardY(to, tido) - this.cardY(from, fido);
        // With a direction, negative directions mirror dx and a negative dx wraps by adding 10000.
        // Unless the target is pile 16, dy is multiplied by 10000 and added to dx. Example: dx
        // -1000 and dy 1000 give 9000 + 10000000 + 1 = 10009001; dx 3000 and dy 0 give 3001.
        if (direction != 0) {
            if (direction < 0) {
                dx = -dx;
            }
            if (dx < 0) {
                dx += 10000;
            }
            if (dy < 0) {
                // From pile 16 a negative dy is mirrored instead of wrapped.
                if (from == 16) {
                    dy = -dy;
                } else {
                    dy += 10000;
                }
            }
            if (dy != 0 && to != 16) {
                dx += dy * 10000;
            }
            return dx + 1;
        } else {
            // Without a direction, tp below 0 flips dy. A target of pile 16 scores 0, and so does
            // dy 0 unless the source is pile 16. Other cases return
            // androidx.recyclerview.widget.a_2.C(dy, 10000, dx, 1) on the absolute dx and wrapped
            // dy.
            if (tp < 0) {
                dy = -dy;
            }
            if (to == 16) {
                return 0;
            } else {
                if (dx < 0) {
                    dx = -dx;
                }
                if (dy < 0) {
                    dy += 10000;
                }
                return dy != 0 || from == 16 ? androidx.recyclerview.widget.a_2.C(dy, 10000, dx, 1) : 0;
            }
        }
    }

    @Override
    public final int findSource(CardRef cnt) {
        return -1;
    }

    /**
     * In mode 1 an empty slot or one topped by code 11 or above qualifies. With search, that test
     * is applied to dp and both sp and dp must lie in 0-14; without search it is applied to sp
     * alone. In other modes the pile chosen by search (dp, else sp) must lie in 0-14 and hold a
     * card.
     */
    @Override
    public final boolean tryFoundation(int sp, int dp, boolean search) {
        int b = this.getPileByte(0);
        if (b == 1) {
            return search
                    ? (dp >= 0 && dp < 15 && sp >= 0 && sp < 15 && (this.isPileEmpty(dp) ? true : this.topCard(dp).code >= 11))
                    : (this.isPileEmpty(sp) ? true : this.topCard(sp).code >= 11);
        } else {
            return search
                    ? dp >= 0 && dp < 15 && !this.isPileEmpty(dp)
                    : sp >= 0 && sp < 15 && !this.isPileEmpty(sp);
        }
    }

    // 把牌堆 16 顶部的牌放入空牌位 fromPile；点数 11/12/13 的牌只能放入各自的四个牌位
    public final int tryAutoMove(int fromPile, boolean dropAll) {
        // An occupied target slot or an empty pile 16 ends the call with 132 before any message or
        // move.
        if (!this.isPileEmpty(fromPile)) {
            return 132;
        }
        if (this.isPileEmpty(16)) {
            return 132;
        }
        // useEmptyCol is 2 for codes 11-13 and 0 otherwise. It is ORed into every later return and
        // decides whether flag 32 joins the move flags.
        int useEmptyCol = 2;
        if (13 == this.topCard(16).code) {
            // Example: a 13 aimed at slot 5 fails the 8-11 check, shows message 59 and returns 128
            // without moving anything.
            if (fromPile < 8 || fromPile > 11) {
                this.showMessage(1, GS60_Android_Main.gameState.analyticsLog.getString(59));
                return 128;
            }
        } else if (12 == this.topCard(16).code) {
            if (fromPile < 4 || fromPile > 7) {
                this.showMessage(1, GS60_Android_Main.gameState.analyticsLog.getString(60));
                return 128;
            }
        } else if (11 == this.topCard(16).code) {
            if (fromPile < 0 || fromPile > 3) {
                this.showMessage(1, GS60_Android_Main.gameState.analyticsLog.getString(58));
                return 128;
            }
        } else {
            useEmptyCol = 0;
        }
        // With dropAll, moveCards shifts one card; otherwise placeCard takes pile 16's top index,
        // pileSize(16) - 1.
        if (dropAll) {
            this.moveCards(16, fromPile, 1, (useEmptyCol == 0 ? 0 : 32) | 1);
        } else {
            this.placeCard(16, this.pileSize(16) - 1, fromPile, (useEmptyCol == 0 ? 0 : 32) | 1);
        }
        // Every branch inside returns, so only the first card in pile 16 with code 11 or above
        // decides the result. If pile 16 holds no such card, the result is 0x42.
        for (int i = 0; i < this.pileSize(16); i++)
        {
            if (this.cardAt(16, i).code >= 11) {
                // setValue(0, …) ends at 1 only when all of slots 0-15 hold cards and at 0
                // otherwise, and onPauseHook runs right after.
                this.setValue(0, 1);
                for (int j = 0; j <= 15; j++) {
                    if (this.isPileEmpty(j)) {
                        this.setValue(0, 0);
                        break;
                    }
                }
                this.onPauseHook();
                // In mode 1, a 10 on any slot or two slot tops summing to 10 give 0x40 |
                // useEmptyCol; with no such pair 0x08 is added. Example: tops 3 and 7 on two slots
                // give 0x40 | useEmptyCol.
                if (this.getPileByte(0) == 1) {
                    for (int x = 0; x <= 15; x++) {
                        if (this.topCard(x).code == 10)
                        {
                            return 0x40 | useEmptyCol;
                        }
                        for (int y = 0; y <= 15; y++) {
                            if (x == y) {
                                continue;
                            }
                            if (this.topCard(x).code + this.topCard(y).code == 10) {
                                return 0x40 | useEmptyCol;
                            }
                        }
                    }
                    return 0x40 | 0x08 | useEmptyCol;
                } else {
                    // Otherwise moveCards gets pile 16 as both source and target, and then its new
                    // top is tested. A code of 10 or below, or a face card whose group still has
                    // an empty slot, gives 0x40 | useEmptyCol; otherwise 0x08 is added. Example: a
                    // 12 on top with slots 4-7 all filled gives 0x48 | useEmptyCol.
                    this.moveCards(16, 16, 1, 1);
                    this.checkEmptyColumn();
                    if (this.topCard(16).code <= 10) {
                        return 0x40 | useEmptyCol;
                    }
                    int minEmpty1 = 0;
                    if (13 == this.topCard(16).code) {
                        minEmpty1 = 8;
                    } else if (12 == this.topCard(16).code) {
                        minEmpty1 = 4;
                    } else if (11 == this.topCard(16).code) {
                        minEmpty1 = 0;
                    } else {
                        minEmpty1 = -1;
                    }
                    for (int k = minEmpty1; k < minEmpty1 + 4; k++) {
                        if (isPileEmpty(k)) {
                            return 0x40 | useEmptyCol;
                        }
                    }
                    return 0x40 | 0x08 | useEmptyCol;
                }
            }
        }

        return 0x02 | 0x40;
    }

    /**
     * Returns at once when pile 16 is empty or its top card lacks hasTail. It also returns when
     * the group matching the top code 11, 12 or 13 still has an empty slot. Other codes fall
     * through the switch.
     */
    public final void checkEmptyColumn() {
        if (this.isPileEmpty(16)) {
            return;
        }
        if (!this.topCard(16).hasTail) {
            return;
        }
        switch (this.topCard(16).code) {
            case 11:
                for (int i = 0; i <= 3; i++) {
                    if (this.isPileEmpty(i)) {
                        return;
                    }
                }
                break;
            case 12:
                for (int i = 4; i <= 7; i++) {
                    if (this.isPileEmpty(i)) {
                        return;
                    }
                }
                break;
            case 13:
                for (int i = 8; i <= 11; i++) {
                    if (this.isPileEmpty(i)) {
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Every foundation move scores 132, whatever from and to are.
     */
    @Override
    public final int scoreFoundation(int from, int to) {
        return 132;
    }

    /**
     * In mode 1, a 10 on a slot goes straight to pile 17 (64), and a lower card gives 32. Empty
     * slots, face cards and idx below 0 give 132. For pile 16 in mode 1, full slots 0-15 give 132;
     * otherwise value 0 is reset, the hook runs and the stock is moved onto itself (64). In other
     * modes the stock's top card gives 32, an empty slot 288, and anything else 132.
     */
    @Override
    public final int scoreTableau(int sp, int idx) {
        boolean b = false;
        int bc = this.getPileByte(0);
        if (bc == 1) {
            if (idx < 0)
            {
                return 132;
            }
            if (sp <= 15) {
                if (this.isPileEmpty(sp)) {
                    return 132;
                } else if (this.cardAt(sp, idx).code >= 11) {
                    return 132;
                } else if (this.cardAt(sp, idx).code == 10) {
                    this.moveCards(sp, 17, 1, 1);        // 点数为 10 的牌直接移入 17
                    return 64;
                }
                return 32;
            } else if (sp == 16) {
                if (this.isBoardFull()) {
                    return 132;
                } else {
                    this.setValue(0, 0);
                    this.onPauseHook();

                    // 移牌期间临时清除 simulating，之后恢复
                    b = this.simulating;
                    this.simulating = false;
                    this.moveCards(sp, sp, 1, 1);
                    this.simulating = b;
                    this.checkEmptyColumn();
                    return 64;
                }
            }
        } else {
            if (sp == 16 && !this.isPileEmpty(16) && idx == this.pileSize(16) - 1) {
                return 32;
            }
            if (sp >= 0 && sp <= 15 && this.isPileEmpty(sp)) {
                return 288;
            }
        }
        return 132;
    }

    // 牌位 0-15 是否都有牌
    public final boolean isBoardFull() {
        // Pile 16 is not checked, so the stock can still hold cards while this returns true.
        for (int i = 0; i <= 15; i++) {
            if (this.isPileEmpty(i)) {
                return false;
            }
        }
        return true;
    }

    // 按 animating5 选择两套牌位坐标
    @Override
    public final void layoutCards() {
        // The animating5 set shifts slots 0-15 left by 1000 and puts pile 16 at x 4000 instead of
        // 0; for example, slot 0 goes from (1000, 1000) to (0, 1000). Piles 17 and 18 keep the
        // same coordinates in both sets.
        if (GS60_Android_Main.gameState.animating5) {
            ((CardPile[]) this.layouts.storage)[0].setPosition(0, 1000);
            ((CardPile[]) this.layouts.storage)[1].setPosition(3000, 1000);
            ((CardPile[]) this.layouts.storage)[2].setPosition(0, 2000);
            ((CardPile[]) this.layouts.storage)[3].setPosition(3000, 2000);
            ((CardPile[]) this.layouts.storage)[4].setPosition(1000, 0);
            ((CardPile[]) this.layouts.storage)[5].setPosition(2000, 0);
            ((CardPile[]) this.layouts.storage)[6].setPosition(1000, 3000);
            ((CardPile[]) this.layouts.storage)[7].setPosition(2000, 3000);
            ((CardPile[]) this.layouts.storage)[8].setPosition(0, 0);
            ((CardPile[]) this.layouts.storage)[9].setPosition(3000, 0);
            ((CardPile[]) this.layouts.storage)[10].setPosition(0, 3000);
            ((CardPile[]) this.layouts.storage)[11].setPosition(3000, 3000);
            ((CardPile[]) this.layouts.storage)[12].setPosition(1000, 1000);
            ((CardPile[]) this.layouts.storage)[13].setPosition(2000, 1000);
            ((CardPile[]) this.layouts.storage)[14].setPosition(1000, 2000);
            ((CardPile[]) this.layouts.storage)[15].setPosition(2000, 2000);
            ((CardPile[]) this.layouts.storage)[16].setPosition(4000, 0);
            ((CardPile[]) this.layouts.storage)[17].setPosition(732805820, 0);
            ((CardPile[]) this.layouts.storage)[18].setPosition(2500, 732805821);

        } else {
            ((CardPile[]) this.layouts.storage)[0].setPosition(1000, 1000);
            ((CardPile[]) this.layouts.storage)[1].setPosition(4000, 1000);
            ((CardPile[]) this.layouts.storage)[2].setPosition(1000, 2000);
            ((CardPile[]) this.layouts.storage)[3].setPosition(4000, 2000);
            ((CardPile[]) this.layouts.storage)[4].setPosition(2000, 0);
            ((CardPile[]) this.layouts.storage)[5].setPosition(3000, 0);
            ((CardPile[]) this.layouts.storage)[6].setPosition(2000, 3000);
            ((CardPile[]) this.layouts.storage)[7].setPosition(3000, 3000);
            ((CardPile[]) this.layouts.storage)[8].setPosition(1000, 0);
            ((CardPile[]) this.layouts.storage)[9].setPosition(4000, 0);
            ((CardPile[]) this.layouts.storage)[10].setPosition(1000, 3000);
            ((CardPile[]) this.layouts.storage)[11].setPosition(4000, 3000);
            ((CardPile[]) this.layouts.storage)[12].setPosition(2000, 1000);
            ((CardPile[]) this.layouts.storage)[13].setPosition(3000, 1000);
            ((CardPile[]) this.layouts.storage)[14].setPosition(2000, 2000);
            ((CardPile[]) this.layouts.storage)[15].setPosition(3000, 2000);
            ((CardPile[]) this.layouts.storage)[16].setPosition(0, 0);
            ((CardPile[]) this.layouts.storage)[17].setPosition(732805820, 0);
            ((CardPile[]) this.layouts.storage)[18].setPosition(2500, 732805821);
        }
    }

    /**
     * Returns 8 while isEmpty stays true. Otherwise it returns 16 when every slot 0-11 shows code
     * 11 or above, and 0 in all other cases. In mode 1, isEmpty survives only with no top 10, no
     * two tops summing to 10 and slots 0-15 full. In other modes it survives only when pile 16's
     * top is a face card and every slot of its group is filled.
     */
    @Override
    public final int computeHintBonus() {
        boolean isEmpty = true;

        if (this.getPileByte(0) == 1) {
            for (int x = 0; x <= 15; x++) {
                if (!this.isPileEmpty(x) && this.topCard(x).code == 10) {
                    isEmpty = false;
                    break;
                }
                for (int y = 0; y <= 15; y++) {
                    if (x != y && !this.isPileEmpty(x) && !this.isPileEmpty(y) && this.topCard(x).code + this.topCard(y).code == 10) {
                        isEmpty = false;
                        break;
                    }
                }
            }
            // scoreTableau still accepts pile 16 while any slot is empty, so an open slot clears
            // the flag.
            if (isEmpty && !this.isBoardFull()) {
                isEmpty = false;
            }
        } else {
            if (this.isPileEmpty(16) || this.topCard(16).code <= 10) {
                isEmpty = false;
            } else {
                int minEmpty = 0;
                if (13 == this.topCard(16).code) {
                    minEmpty = 8;
                } else if (12 == this.topCard(16).code) {
                    minEmpty = 4;
                } else if (11 == this.topCard(16).code) {
                    minEmpty = 0;
                } else {
                    minEmpty = -1;
                }

                for (int k = minEmpty; k < minEmpty + 4; k++) {
                    if (isPileEmpty(k)) {
                        isEmpty = false;
                        break;
                    }
                }
            }
        }

        if (isEmpty) {
            return 8;
        }

        // isPileEmpty is tested before topCard for each slot. Example: slots 0-11 all topped by
        // 11, 12 or 13 give 16, while one empty slot or a 9 among them gives 0.
        for (int i = 0; i <= 11; i++) {
            if (isPileEmpty(i)) {
                return 0;
            }
            if (this.topCard(i).code < 11) {
                return 0;
            }
        }

        return 16;
    }

    /**
     * Refuses piles 17 and 18 outright, and pile 16 once slots 0-15 are all filled; crd and
     * isFoundation are not read.
     */
    @Override
    public final boolean canMoveTo(int b, int crd, boolean isFoundation) {
        return b != 18 && b != 17 && (b != 16 || !isBoardFull());
    }

    @Override
    public final int scoreRun(int fromPile, int fromCard, int toPile) {
        // Pile 18 as a target is refused with 132 in every mode.
        if (toPile == 18) {
            return 132;
        }

        int mode = this.getPileByte(0);
        // Mode 1 pairs two different non-empty slots. A source above 15 gives 132; a target above
        // 15, an empty pile or the same pile gives 128. Example: a 4 on slot 2 and a 6 on slot 9
        // sum to 10. The source card is placed on the target, and moveCards sends the target's two
        // top cards to pile 17, returning 64.
        if (mode == 1) {
            if (fromPile > 15) {
                return 132;
            }
            if (toPile > 15) {
                return 128;
            }
            if (this.isPileEmpty(fromPile)) {
                return 128;
            }
            if (this.isPileEmpty(toPile)) {
                return 128;
            }
            if (fromPile == toPile) {
                return 128;
            }
            if (this.topCard(toPile).code + this.topCard(fromPile).code == 10)    // 两张牌点数和为 10 时一起移入 17
            {
                placeCard(fromPile, 0, toPile, 0);
                moveCards(toPile, 17, 2, 1);
                return 64;
            }
        } else {
            // Outside mode 1 the stock deals one card into slot toPile. Tapping a slot on itself
            // drops with dropAll; other targets return 132, and the stock returns 128 while
            // simulating is set.
            if (fromPile == 16) {
                if (this.simulating) {
                    return 128;
                }
                if (toPile >= 0 && toPile <= 15) {
                    return tryAutoMove(toPile, false);
                }
            }
            if (toPile < 0 || toPile > 15 || toPile != fromPile) {
                return 132;
            }
            return tryAutoMove(toPile, true);
        }
        // A mode 1 pair that does not sum to 10 ends here with 132.
        return 132;
    }
}
