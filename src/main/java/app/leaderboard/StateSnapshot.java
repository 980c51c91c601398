/*
 * Captures a BoardState as a byte array, restores it, and moves it to and from streams together
 * with a dirty flag. The constructor sizes the array from the board and fills it through writeTo.
 * restoreFrom decodes the fields in the same order, so the two must change together. load and save
 * wrap stream failures in IllegalStateException.
 */
package app.leaderboard;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.util.Vector;

/*
 * Snapshot of the full board game state.
 * Serializes card piles, reserve bytes, the active pile and the undo counter
 * into a byte array that can be restored or read from and written to a stream.
 */
public final class StateSnapshot {
    public boolean dirty;
    public byte[] data;
    public short size;

    public StateSnapshot(BoardState gameState) {
        // With a null board, data stays null and size stays 0.
        if (gameState == null) {
            return;
        }
        // E.g. pileCount 1, columnCount 8 and reserveLength 4 give 62 + 8 + 4 + 2 = 76: one count
        // byte per column and 2 bytes for the active pile and undo counter. The card bytes writeTo
        // emits must fit in pileCount * 62.
        this.size = (short)(gameState.pileCount * 62 + gameState.columnCount + gameState.reserveLength + 2);
        this.data = new byte[gameState.pileCount * 62 + gameState.columnCount + gameState.reserveLength + 2];
        gameState.writeTo(this.data);
        this.validate();
        this.dirty = false;
    }

    // Reads every byte of the snapshot.
    public final void validate() {
        for (int i = 0; i < this.size; i++) {
            int val = this.data[i];
        }
    }

    public final void restoreFrom(BoardState gameState) {
        int idx = 0;
        for (int col = 0; col < gameState.columnCount; col++) {
            // Counts are read as signed bytes, as writeTo stored them; each card byte is decoded
            // by the Card constructor and passed to insertCard.
            int cardCount = this.data[idx++];
            CardStack pile = gameState.piles[col];
            pile.offset = 0;
            ((Vector) pile.cards).removeAllElements();
            for (int c = 0; c < cardCount; c++) {
                byte encoded = this.data[idx++];
                Card card = new Card(encoded);
                gameState.piles[col].insertCard(1, card);
            }
        }
        for (int j = 0; j < gameState.reserveLength; j++) {
            gameState.reserveBytes[j] = this.data[idx++];
        }
        // Bytes sign-extend, so a stored -1 for no active pile comes back as -1.
        gameState.activePile = this.data[idx++];
        gameState.undoCounter = this.data[idx++];
    }

    /*
     * Zeroes the last extraBytes bytes, which the stream does not hold,
     * and reads the rest of the snapshot and the dirty flag.
     */
    public final void load(BufferedInputStream stream, int extraBytes) {
        byte[] sourceArray = this.data;
        int sourceLength = this.size;
        try {
            int offset;
            if (extraBytes > 0) {
                int endPos;
                sourceLength -= extraBytes;
                // E.g. size 76 and extraBytes 2 zero bytes 74 and 75, and only 74 bytes are read
                // from the stream.
                for (offset = endPos = sourceLength; offset < sourceLength + extraBytes; ++offset) {
                    sourceArray[offset] = 0;
                }
                sourceLength = endPos;
            }
            if (stream != null) {
                try {
                    int read = 0;
                    // read may return fewer bytes than asked, so it loops; an early end of stream
                    // throws EOFException, which is rethrown as IllegalStateException.
                    while (read < sourceLength) {
                        int n = stream.read(sourceArray, read, sourceLength - read);
                        if (n < 0) {
                            throw new EOFException();
                        }
                        read += n;
                    }
                }
                catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            this.dirty = GameState.readBoolean(stream);
        }
        catch (Exception e) {
            // Only an IllegalStateException escapes; any other exception is dropped and dirty
            // keeps its previous value.
            if (e instanceof IllegalStateException) {
                throw (IllegalStateException) e;
            }
        }
        this.validate();
    }

    public final void save(BufferedOutputStream stream) {
        try {
            if (stream != null) {
                try {
                    stream.write(this.data, 0, this.size);
                }
                catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            GameState.writeBoolean(stream, this.dirty);
        }
        catch (Exception exception) {
            // Errors are swallowed when stream is null; otherwise the inner IllegalStateException
            // from a failed write is caught here too and wrapped a second time.
            if (stream != null) {
                throw new IllegalStateException(exception);
            }
        }
    }
}
