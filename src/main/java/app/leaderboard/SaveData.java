/*
 * Keeps per-key long counters for 0x2aa keys, syncs them with a server through a replayable
 * request snapshot, and stores everything in gs60_fm.sav. addTotal raises both totals and pending.
 * buildRequest moves pending into a comma-separated snapshot, which pendingPayload holds until
 * applyResponse sees an accepted reply. applyResponse then rebuilds each total as the server value
 * plus whatever pending has gathered since. The arrays and snapshot fields are accessed under
 * lock, and saveToFile and loadFromFile use the same field order, with each 64-bit value split
 * into a low and a high int.
 */
package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public final class SaveData {
    /**
     * Running total per key, read by getTotal and rebuilt from server values in applyResponse.
     */
    public long[] totals;
    /**
     * Amount added per key since the last snapshot. buildRequest zeroes each slot as it copies it
     * out, and applyResponse adds it on top of the server value.
     */
    public long[] pending;
    public String pendingPayload;   // null → build a fresh request; else replay this exact payload
    /**
     * Sent with every request as fm_nonce; loadFromFile replaces an empty stored nonce with a
     * random UUID.
     */
    public String nonce;
    /**
     * Stored in the save file, so once any request has been built the first-request flag stays 0
     * after a reload.
     */
    public boolean sentOnce;
    public boolean deferred;        // a request was built while a snapshot was still unacknowledged
    /**
     * Set by each counter mutation and cleared at the start of saveToFile.
     */
    public boolean changed;
    /**
     * Incremented for each new snapshot and written into it; rolled back when the snapshot would
     * be all zeros.
     */
    public int sequence;
    /**
     * Set only when loadFromFile reaches the end of the file without an exception.
     */
    public boolean loaded;
    /**
     * Guards the arrays and snapshot fields; it must be assigned before any method here runs,
     * since nothing in this class creates it.
     */
    public Object lock;

    public final void addTotal(int key, long delta) {
        // Zero deltas and keys at or above 0x2aa are ignored. Example: with totals[5]=10 and
        // pending[5]=0, addTotal(5, 3) leaves 13 and 3.
        if (delta == 0 || key >= 0x2aa) {
            return;
        }
        synchronized (lock) {
            totals[key] += delta;
            pending[key] += delta;
        }
        changed = true;
    }

    // Apply a server reply to the tagged local list.
    public final void applyResponse(int responseSize, byte[] buffer) {
        // This buffer is reused for every field read from the reply.
        StringBuffer value = new StringBuffer(0x3fff); // value buffer

        GS60_Android_Main.gameState.readJsonValue("fm_rc", buffer, responseSize, value);
        // fm_rc must parse to zero or more, with -1 as the fallback, or the reply changes nothing.
        if (GS60_Android_Main.gameState.parseIntOr(-1, value) < 0) {
            return; // not accepted
        }

        synchronized (lock) {
            // The snapshot counts as acknowledged, so the next buildRequest builds a fresh one
            // from pending.
            pendingPayload = null;

            // When fm_overwrite_local is present, all local counters, including unsent pending
            // amounts, are wiped before server values are applied.
            if (GS60_Android_Main.gameState.readJsonValue("fm_overwrite_local", buffer, responseSize, value)) {
                for (int key = 0; key < 0x2aa; key++) {
                    totals[key] = 0;
                    pending[key] = 0;
                }
                pendingPayload = null;
            }

            // Keys missing from fm_data, or whose value does not start with a digit, keep their
            // current total.
            for (int key = 0; key < 0x2aa; key++) {
                value.setLength(0);
                if (!GS60_Android_Main.gameState.readTaggedSection("fm_data", key, buffer, responseSize, value)) {
                    continue;
                }
                char first = value.charAt(0);
                if (first < '0' || first > '9') {
                    continue;
                }
                // Server total plus what pending gathered since the snapshot. For example, server
                // 100 with pending 3 gives 103, so local additions made after the send are kept.
                totals[key] = pending[key] + GS60_Android_Main.gameState.parseLongOr(value, 0);
            }
        }

        changed = true;

        // If a request replayed the snapshot, deferred is cleared and bits 0x80000008 are set in
        // the shared stateFlags.
        if (deferred) {
            deferred = false;
            GS60_Android_Main.gameState.stateFlags |= 0x80000008;
        }
    }

    /**
     * Out-of-range keys read as 0 instead of indexing the array.
     */
    public final long getTotal(int key) {
        if (key >= 0x2aa) {
            return 0;
        }
        synchronized (lock) {
            return totals[key];
        }
    }

    /**
     * Returns a query fragment with max_xp, fm_nonce, an optional fm_force_return, and then
     * fm_data carrying pendingPayload, or an empty value when there is no snapshot.
     */
    public final String buildRequest(boolean forceReturn) {
        StringBuffer buf = new StringBuffer(0x3fff);
        String payloadOut;
        synchronized (lock) {
            // The snapshot is 1, the first-request flag, the sequence, the key count, then every
            // pending value, all comma-separated. For example, sequence 4, sentOnce false and
            // pending[0]=2 give "1,1,5,682,2,0,...".
            buf.append(1);
            buf.append(",");
            // 1 only until the first request has been built, else 0
            buf.append(!sentOnce ? 1 : 0);
            sentOnce = true;

            if (pendingPayload == null) {
                // no snapshot in flight → build a new one from the live counters
                buf.append(",");
                buf.append(++sequence);
                buf.append(",");
                buf.append(0x2aa);
                boolean nonzero = false;
                for (int key = 0; key < 0x2aa; key++) {
                    buf.append(",");
                    buf.append(pending[key]);
                    if (pending[key] != 0) {
                        nonzero = true;
                    }
                    // Each value now lives only in the snapshot, so pending restarts from zero and
                    // later additions stay separate from it.
                    pending[key] = 0;
                }
                // An all-zero snapshot is discarded, which leaves pendingPayload null and the
                // fm_data value empty.
                if (nonzero) {
                    pendingPayload = buf.toString();
                } else {
                    sequence--; // nothing to send; reuse the sequence number
                }
            } else {
                deferred = true; // replay the un-acked snapshot as-is
            }

            // The snapshot text is already stored, so the buffer is reused for the query fragment.
            buf.setLength(0);
            buf.append("&max_xp=");
            buf.append(GS60_Android_Main.gameState.lastSaveTime);
            buf.append("&fm_nonce=");
            buf.append(nonce);
            // forceReturn adds fm_force_return carrying the key count.
            if (forceReturn) {
                buf.append("&fm_force_return=");
                buf.append(0x2aa);
            }
            buf.append("&fm_data=");

            payloadOut = buf.toString();
            if (pendingPayload != null) {
                payloadOut = new StringBuilder().append(payloadOut).append((CharSequence) "").append(pendingPayload).toString();
            }
        }
        // Called after leaving the lock because saveToFile takes it itself; this stores the new
        // sequence, zeroed pending values and snapshot.
        saveToFile();
        return payloadOut;
    }

    /**
     * Overwrites both counters for one key; out-of-range keys are ignored.
     */
    public final void setCounters(int key, long total, long word3) {
        if (key >= 0x2aa) {
            return;
        }
        synchronized (lock) {
            totals[key] = total;
            pending[key] = word3;
        }
        changed = true;
    }

    /**
     * Reads the layout written by saveToFile. All reads share one try, so an exception ends
     * loading silently with loaded still false and keeps any fields already read.
     */
    public final void loadFromFile() {
        BufferedInputStream stream = null;
        synchronized (lock) {
            BufferedInputStream file = null;
            try {
                file = new BufferedInputStream(GS60_Android_Main.instance.openFileInput("gs60_fm.sav"));
                // A file whose leading byte is not 1 is closed unread, which leaves stream null.
                if (GS60_Android_Main.gameState.readByte(file) != 1) {
                    file.close();
                } else {
                    stream = file;
                }
            } catch (Exception ex) {
            }

            try {
                // The format int is read but not checked.
                GS60_Android_Main.gameState.readIntBigEndian(stream);
                int count = GS60_Android_Main.gameState.readIntBigEndian(stream);
                for (int key = 0; key < count; key++) {
                    long lo = GS60_Android_Main.gameState.readIntBigEndian(stream);
                    long hi = GS60_Android_Main.gameState.readIntBigEndian(stream);
                    // Masking stops the low word from sign-extending. For example, lo = -1 and hi
                    // = 0 give 4294967295 rather than -1.
                    totals[key] = (hi << 32) | (lo & 0xFFFFFFFFL);
                    long lo2 = GS60_Android_Main.gameState.readIntBigEndian(stream);
                    long hi2 = GS60_Android_Main.gameState.readIntBigEndian(stream);
                    pending[key] = (hi2 << 32) | (lo2 & 0xFFFFFFFFL);
                }
                StringBuffer value = new StringBuffer(0x3fff);
                int payloadLen = GS60_Android_Main.gameState.readIntBigEndian(stream);
                // A zero length leaves pendingPayload as it was.
                if (payloadLen > 0) {
                    for (int i = 0; i < payloadLen; i++) {
                        value.append((char) GS60_Android_Main.gameState.readShort(stream));
                    }
                    pendingPayload = value.toString();
                }
                value.setLength(0);
                int nonceLen = GS60_Android_Main.gameState.readIntBigEndian(stream);
                if (nonceLen > 0) {
                    for (int i = 0; i < nonceLen; i++) {
                        value.append((char) GS60_Android_Main.gameState.readShort(stream));
                    }
                    nonce = value.toString();
                } else {
                    // A missing nonce gets a fresh random UUID, which the next saveToFile stores.
                    nonce = UUID.randomUUID().toString();
                }
                sequence = GS60_Android_Main.gameState.readIntBigEndian(stream);
                sentOnce = GS60_Android_Main.gameState.readBoolean(stream);
                loaded = true;
            } catch (Exception ex) {
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Writes to a cache temp file first and renames it over gs60_fm.sav only if writing and
     * flushing succeeded. A failed close is logged but does not stop the rename.
     */
    public final void saveToFile() {
        BufferedOutputStream stream = null;
        synchronized (lock) {
            // Cleared up front; a change that lands after this point sets it again.
            changed = false;
            File temp = null;
            boolean writeFailed = false;
            try {
                File dir = GS60_Android_Main.instance.getCacheDir();
                try {
                    temp = File.createTempFile("gs60_loadsave__", ".tmp", dir);
                } catch (IOException ex) {
                    GS60_Android_Application.logError("Failed create temp file gs60_loadsave__****.sav for: " + "gs60_fm.sav");
                }
                if (temp != null) {
                    BufferedOutputStream opened = new BufferedOutputStream(new FileOutputStream(temp));
                    GS60_Android_Main.gameState.writeByte(opened, 1);
                    stream = opened;
                }
            } catch (Exception ex) {
                GS60_Android_Application.logError("Exception save opening: " + "gs60_fm.sav" + " exception: " + ex.getMessage());
            }
            try {
                GS60_Android_Main.gameState.writeInt(stream, 1);
                GS60_Android_Main.gameState.writeInt(stream, 0x2aa);
                for (int key = 0; key < 0x2aa; key++) {
                    // Each long is written as its low 32 bits, then its high 32 bits, the order
                    // loadFromFile uses to rebuild it.
                    GS60_Android_Main.gameState.writeInt(stream, (int) totals[key]);
                    GS60_Android_Main.gameState.writeInt(stream, (int) (totals[key] >> 32));
                    GS60_Android_Main.gameState.writeInt(stream, (int) pending[key]);
                    GS60_Android_Main.gameState.writeInt(stream, (int) (pending[key] >> 32));
                }
                // Strings are written as a length followed by one short per char. A null string is
                // written as length 0, which loadFromFile treats as no payload and as a missing
                // nonce.
                if (pendingPayload != null) {
                    int len = pendingPayload.length();
                    GS60_Android_Main.gameState.writeInt(stream, len);
                    for (int i = 0; i < len; i++) {
                        GS60_Android_Main.gameState.writeShort(stream, (short) pendingPayload.charAt(i));
                    }
                } else {
                    GS60_Android_Main.gameState.writeInt(stream, 0);
                }
                if (nonce == null) {
                    GS60_Android_Main.gameState.writeInt(stream, 0);
                } else {
                    int len = nonce.length();
                    GS60_Android_Main.gameState.writeInt(stream, len);
                    for (int i = 0; i < len; i++) {
                        GS60_Android_Main.gameState.writeShort(stream, (short) nonce.charAt(i));
                    }
                }
                GS60_Android_Main.gameState.writeInt(stream, sequence);
                GS60_Android_Main.gameState.writeBoolean(stream, sentOnce);
            } catch (Exception ex) {
                GS60_Android_Application.logError("Exception save writing: " + "gs60_fm.sav" + " exception: " + ex.getMessage());
                writeFailed = true;
            }
            if (stream != null && temp != null) {
                try {
                    stream.flush();
                } catch (Exception ex) {
                    GS60_Android_Application.logError("Exception flush: " + "gs60_fm.sav" + " exception: " + ex.getMessage());
                    writeFailed = true;
                }
                try {
                    stream.close();
                } catch (Exception ex) {
                    GS60_Android_Application.logError("Exception close: " + "gs60_fm.sav" + " exception: " + ex.getMessage());
                }
                File dest = GS60_Android_Main.instance.getFileStreamPath("gs60_fm.sav");
                boolean existedBefore = dest.exists();
                if (!writeFailed && !temp.renameTo(dest)) {
                    GS60_Android_Application.logError("Failed rename save temp file: " + temp.getPath() + " to: " + dest + " exist: " + existedBefore);
                }
                // After a successful rename the temp path no longer exists, so this only removes
                // the temp file when the write or the rename failed.
                temp.delete();
            }
        }
    }
}
