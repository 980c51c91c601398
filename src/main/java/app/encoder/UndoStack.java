/*
 * Serves several roles, chosen by the constructor, over the same four fields. The BoardState
 * constructor builds an undo history: items is a Vector of StateSnapshot, values the stored board,
 * position the current index and count a 500-entry cap. The no-argument constructor builds a
 * timestamp-ordered ring buffer: values is a long[] of timestamps and items a parallel Object[].
 * setModule reads values as a String and items as a byte[] grid. Each method casts the untyped
 * fields to its own layout, so calling it on an instance built for another layout throws
 * ClassCastException.
 */
package app.encoder;

import session.SessionContext;

import app.leaderboard.SolitaireBoard;
import app.leaderboard.BoardState;
import app.leaderboard.EventFactory;
import app.leaderboard.GameState;
import app.leaderboard.StateSnapshot;

import attachment.Attachment;

import support.Assertions;

import sentinel.AnalyticsEvent;

import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.util.Arrays;
import java.util.Vector;

public final class UndoStack {
    /**
     * Undo role: index of the current snapshot. Ring role: slot of the oldest entry. Grid role:
     * number of rows, used when wrapping.
     */
    public int position;
    /**
     * Undo role: history cap. Ring role: number of live entries. Grid role: number of columns,
     * used both for wrapping and as the row stride.
     */
    public int count;
    public Object values;
    public Object items;

    /**
     * Ring layout starts with room for 10 timestamp and payload pairs; grow doubles it.
     */
    public UndoStack() {
        this.values = new long[10];
        this.items = new Object[10];
    }

    /**
     * Reads the header that save writes (snapshot count, saved position, and a third short that is
     * read and discarded), then that many snapshots, then two more records: the first is restored
     * into the stored board, the second into currentState.
     */
    public void load(BufferedInputStream inputStream, BoardState currentState, int version) {
        int numStates = 0;
        int savedPosition;
        try {
            // If the header read fails, nothing is read or restored.
            numStates = (short) GameState.readShort(inputStream);
            savedPosition = (short) GameState.readShort(inputStream);
            GameState.readShort(inputStream);
        } catch (Exception exc) {
            // keep the current history and board
            return;
        }
        // save writes size - 1 here, so after loading, position indexes the last loaded snapshot.
        position = savedPosition;

        ((Vector) items).removeAllElements();
        // The old history is replaced entirely; each snapshot is built against the stored board
        // before its data is read.
        for (int i = 0; i < numStates; i++) {
            StateSnapshot stateSnapshot = new StateSnapshot((BoardState) values);
            stateSnapshot.load(inputStream, version);
            ((Vector) items).addElement(stateSnapshot);
        }

        StateSnapshot stateSnapshot2 = new StateSnapshot((BoardState) values);
        stateSnapshot2.load(inputStream, version);
        stateSnapshot2.restoreFrom((BoardState) values);
        stateSnapshot2.load(inputStream, version);
        stateSnapshot2.restoreFrom(currentState);
    }

    /**
     * Writes a header of history size, size - 1 and count, then every snapshot from oldest to
     * newest, then two trailing records for the boards.
     */
    public void save(BufferedOutputStream outputStream, BoardState currentState) {
        Vector vector = (Vector) items;
        // The size is written as a short, so it is truncated to 16 bits.
        short size = (short) vector.size();

        try {
            GameState.writeShort(outputStream, size);
            // This is the value load assigns to position; recordSnapshot always leaves position at
            // the last index.
            GameState.writeShort(outputStream, size - 1);
            GameState.writeShort(outputStream, (short) count);
        } catch (Exception exc) {
            // no snapshots follow an incomplete header
            return;
        }

        // The start index is size minus size, which is 0, so every snapshot is written.
        for (int i = vector.size() - size; i < vector.size(); i++) {
            ((StateSnapshot) vector.elementAt(i)).save(outputStream);
        }

        // The first trailing record captures the stored board; the same snapshot is then refilled
        // from currentState, validated and written again as the second record.
        StateSnapshot stateSnapshot = new StateSnapshot((BoardState) values);
        stateSnapshot.save(outputStream);
        currentState.writeTo(stateSnapshot.data);
        stateSnapshot.validate();
        stateSnapshot.save(outputStream);
    }

    /**
     * Appends at slot (position + count) mod capacity. A timestamp not greater than the newest one
     * empties the ring first, so stored timestamps stay strictly increasing; with newest 100,
     * enqueuing 100 clears the ring and stores at slot 0.
     */
    public synchronized void enqueue(long timestamp, Object obj) {
        if (count > 0) {
            Object[] objArr = (Object[]) items;
            // (position + count - 1) mod length is the newest slot; with position 8, count 3 and
            // length 10 it is slot 0.
            if (timestamp <= ((long[]) values)[(position + count - 1) % objArr.length]) {
                clear();
            }
        }

        // Must run before the index is computed, so that a full ring gets a free slot.
        grow();
        Object[] objArr2 = (Object[]) items;
        int index = (position + count) % objArr2.length;
        ((long[]) values)[index] = timestamp;
        objArr2[index] = obj;
        count++;
    }

    /**
     * Old timestamps stay in place, but they are not read while count is 0.
     */
    public synchronized void clear() {
        position = 0;
        count = 0;
        Arrays.fill((Object[]) items, (Object) null);
    }

    /**
     * When full, doubles the capacity and unrolls the ring so that the oldest entry lands at index
     * 0. With length 10 and position 7, slots 7 to 9 move to 0 to 2 and slots 0 to 6 move to 3 to
     * 9.
     */
    public void grow() {
        Object[] objArr = (Object[]) items;
        int length = objArr.length;
        if (count >= length) {
            int newLength = length * 2;
            long[] newValues = new long[newLength];
            Object[] newItems = new Object[newLength];

            int tailLength = length - position;
            System.arraycopy((long[]) values, position, newValues, 0, tailLength);
            System.arraycopy((Object[]) items, position, newItems, 0, tailLength);

            if (position > 0) {
                System.arraycopy((long[]) values, 0, newValues, tailLength, position);
                System.arraycopy((Object[]) items, 0, newItems, tailLength, position);
            }

            values = newValues;
            items = newItems;
            position = 0;
        }
    }

    /**
     * Stores one bit of the character at index value into cell (row, col) of a row-major grid;
     * shift 1 selects mask 128 and shift 8 selects mask 1.
     */
    public void setModule(int row, int col, int value, int shift) {
        int adjustedRow = row;
        int adjustedCol = col;

        // negative coordinates wrap around to the opposite edge
        if (adjustedRow < 0) {
            int pos = position;
            adjustedRow = pos + adjustedRow;
            // A row wrap also shifts the column by 4 - ((rows + 4) mod 8); with 10 rows that is
            // -2.
            adjustedCol += 4 - ((pos + 4) % 8);
        }

        int cnt = count;
        if (adjustedCol < 0) {
            adjustedCol += cnt;
            // The check uses the already adjusted column, so a row wrap can cause a column wrap.
            // With 12 columns the row moves by 4 - (16 mod 8) = 4.
            adjustedRow += 4 - ((cnt + 4) % 8);
        }

        int bit = (((String) values).charAt(value) & (1 << (8 - shift))) != 0 ? 1 : 0;
        // Row 2, column 3 in a 12-wide grid gives index 27.
        int charIndex = (adjustedRow * cnt) + adjustedCol;
        ((byte[]) items)[charIndex] = (byte) bit;
    }

    /**
     * Appends a snapshot of the stored board as the newest entry. If position had reached count,
     * the oldest snapshot is dropped: with count 500 and position 499, the append makes 501
     * entries and the removal brings it back to 500.
     */
    public void recordSnapshot(boolean remove) {
        Vector vector = (Vector) items;
        // markMoved is skipped for the first snapshot and whenever remove is set.
        if (vector.size() > 0 && !remove) {
            GS60_Android_Main.gameState.adState.markMoved();
        }

        GS60_Android_Main.gameState.adState.getBonus();

        vector.addElement(new StateSnapshot((BoardState) values));
        if (position >= count) {
            vector.removeElementAt(0);
        }

        // position always ends on the newest snapshot, whose dirty flag takes remove.
        position = vector.size() - 1;
        ((StateSnapshot) vector.elementAt(position)).dirty = remove;
    }

    /**
     * Dequeues from the oldest entry while timestamps are at or before the target. Without
     * forceRemove it may also take one later entry, if it is strictly closer than the last one
     * taken. Returns the last payload dequeued, or null. With entries 90, 100 and 104, target 103
     * returns 104, target 101 returns 100.
     */
    public Object removeUpTo(long timestamp, boolean forceRemove) {
        Object lastRemoved = null;
        long bestDiff = Long.MAX_VALUE;

        while (count > 0) {
            long diff = timestamp - ((long[]) values)[position];
            if (diff < 0 && (forceRemove || -diff >= bestDiff)) {
                break;
            }
            lastRemoved = dequeue();
            bestDiff = diff;
        }

        return lastRemoved;
    }

    /**
     * Never takes an entry later than timestamp.
     */
    public synchronized Object discardOlderThan(long timestamp) {
        return removeUpTo(timestamp, true);
    }

    /**
     * Frees the oldest slot so its payload reference is dropped; count > 0 is asserted first.
     */
    public Object dequeue() {
        Assertions.checkState(count > 0);
        Object[] objArr = (Object[]) items;
        Object removedItem = objArr[position];
        objArr[position] = null;
        position = (position + 1) % objArr.length;
        count--;
        return removedItem;
    }

    /**
     * Returns 4 at the first snapshot. Otherwise it drops the current snapshot, restores the
     * previous one into the stored board and returns 1. With remove set it also sends an analytics
     * event, updates the action counters and shows score popups; without it, only moveCount drops.
     */
    public int undo(boolean remove) {
        if (position == 0) {
            return 4;
        }

        int rateNumber = 0;
        // Sampling the score before restoring lets the later difference measure the undo's effect.
        if (remove) {
            rateNumber = GS60_Android_Main.gameState.adState.computeScore(0, 0, 0, 0, 16384, 16384, 16384, 0, true);
            SolitaireBoard adState = GS60_Android_Main.gameState.adState;
            // Seconds of play since the last action; 5400 ms gives 5, and 0 when none was recorded.
            int delta = adState.actionStartTime == 0 ? 0 : ((adState.playTime - adState.actionStartTime) / 1000);

            AnalyticsEvent event = EventFactory.createEvent(GS60_Android_Main.gameState.analytics, "game_action:completed", "action_type", "undo");
            event.putLong(GS60_Android_Main.gameState.adState.actionCount, "action_num");
            event.putLong(delta, "action_time");
            event.putLong(GS60_Android_Main.gameState.adState.pointsPerUndo, "action_score");
            event.send();

            SolitaireBoard adState2 = GS60_Android_Main.gameState.adState;
            adState2.actionCount++;
            adState2.undoCount++;
            adState2.actionStartTime = adState2.playTime;
        } else {
            GS60_Android_Main.gameState.adState.moveCount--;
        }

        Vector vector = (Vector) items;
        // Removing and then decrementing leaves position on the new last snapshot.
        vector.removeElementAt(position);
        position--;
        ((StateSnapshot) vector.elementAt(position)).restoreFrom((BoardState) values);

        if (remove) {
            int end = GS60_Android_Main.gameState.adState.computeScore(0, 0, 0, 0, 16384, 16384, 16384, 0, true);
            // A score of 200 before and 180 after gives -20; with pointsPerUndo 5 a single popup
            // of -15 is shown.
            int delta = end - rateNumber;
            SolitaireBoard adState = GS60_Android_Main.gameState.adState;
            int score = adState.pointsPerUndo;
            // A loss is shown merged with the undo penalty; a gain shows both separately.
            if (delta <= 0) {
                adState.addScorePopup(delta + score, 0, 0, 0);
            } else {
                adState.addScorePopup(delta, 0, 0, 0);
                GS60_Android_Main.gameState.adState.addScorePopup(score, 0, 0, 0);
            }

            // The sound plays at 50, and the optional vibration fires, only when remove is set.
            GS60_Android_Main.gameState.soundManager.play(GS60_Android_Main.gameState.moveUndoSound, 50);
            if (GS60_Android_Main.gameState.vibrationEnabled) {
                GS60_Android_Main.vibrateBriefly();
            }
        }

        return 1;
    }

    /**
     * Writes the eight bits of one codeword, most significant first, into the block ending at
     * (row, col): two cells on row - 2, three on row - 1 and three on row. setModule wraps
     * negative coordinates.
     */
    public void setAroundCell(int row, int col, int maskIndex) {
        int adjustedRow = row - 2;
        int adjustedCol = col - 2;
        setModule(adjustedRow, adjustedCol, maskIndex, 1);
        int prevCol = col - 1;
        setModule(adjustedRow, prevCol, maskIndex, 2);
        int prevRow = row - 1;
        setModule(prevRow, adjustedCol, maskIndex, 3);
        setModule(prevRow, prevCol, maskIndex, 4);
        setModule(prevRow, col, maskIndex, 5);
        setModule(row, adjustedCol, maskIndex, 6);
        setModule(row, prevCol, maskIndex, 7);
        setModule(row, col, maskIndex, 8);
    }

    /**
     * Stores the attachment in values and the session context in items.
     */
    public UndoStack(int position, int count, SessionContext sessionContext, Attachment attachment) {
        this.values = attachment;
        this.position = position;
        this.count = count;
        this.items = sessionContext;
    }

    /**
     * The lengths must be in a 3:2 ratio, for example 9 and 6; multiplying in long avoids
     * overflow.
     */
    public UndoStack(int position, float[] values, float[] items, int count) {
        this.position = position;
        Assertions.checkArgument(((long) values.length) * 2 == ((long) items.length) * 3);
        this.values = values;
        this.items = items;
        this.count = count;
    }

    /**
     * position becomes values length / 3, so 9 gives 3. count 1 maps to 5, 2 maps to 6 and any
     * other value maps to 4.
     */
    public UndoStack(UndoStack undoStack) {
        float[] floatValues = (float[]) undoStack.values;
        this.position = floatValues.length / 3;
        this.values = Assertions.toBuffer(floatValues);
        this.items = Assertions.toBuffer((float[]) undoStack.items);
        int i = undoStack.count;
        if (i != 1) {
            this.count = i != 2 ? 4 : 6;
        } else {
            this.count = 5;
        }
    }

    /**
     * Starts with an empty history at position -1 and a cap of 500; recordSnapshot then adds the
     * first snapshot, leaving position 0.
     */
    public UndoStack(BoardState oldBoard) {
        this.items = new Vector();
        this.values = oldBoard;
        this.position = -1;
        this.count = 500;
        new StateSnapshot(oldBoard);
        recordSnapshot(false);
    }

    /**
     * values and items stay null, and position and count stay 0.
     */
    public UndoStack(int unused) {
    }
}
