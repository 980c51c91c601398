/*
 * Exchanges player data with a leaderboard server and merges the replies into
 * GS60_Android_Main.gameState. requestSync picks a command and builds its fields, using
 * appendSyncParams to add store flags and win counts. sendRequest then puts the common fields in
 * front and sends either a POST on a new thread or a GET through HttpRequest. Replies reach
 * onResponse, which copies them into response and responseLength, derives status and on success
 * applies bit flags; readField and parseIntField read keys from that stored copy. applyUserData
 * separately merges a full save payload into game state.
 */
package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import app.dispatch.DispatchRunnable;

import java.util.Hashtable;

/**
 * Leaderboard sync.
 * Handles server communication, user login data, and save data synchronization.
 */
public final class SyncRequest {
    /** Apply full sync data and update state flags, store flags, win counts and team. */
    public static void applyUserData(int scrollLimit, byte[] saveData) {
        // One buffer is reused for every key and cleared before each read, so no value leaks into
        // the next one.
        StringBuffer temp = new StringBuffer(4096);
        // The whole total at index 1 moves into index 0. For example, a total of 7 adds 7 to index
        // 0 and subtracts 7 from index 1, leaving index 1 at zero.
        long startTotal = (int) GS60_Android_Main.gameState.bitFlags.getTotal(1);
        if (startTotal > 0) {
            GS60_Android_Main.gameState.bitFlags.addTotal(0, startTotal);
            GS60_Android_Main.gameState.bitFlags.addTotal(1, -startTotal);
        }

        // Apply card selections
        temp.setLength(0);
        GS60_Android_Main.gameState.readJsonValue("applied_card_front", saveData, scrollLimit, temp);
        GameState.parseIntOr(-1, temp);

        temp.setLength(0);
        GS60_Android_Main.gameState.readJsonValue("applied_card_back", saveData, scrollLimit, temp);
        GameState.parseIntOr(-1, temp);

        temp.setLength(0);
        GS60_Android_Main.gameState.readJsonValue("applied_bg", saveData, scrollLimit, temp);
        GameState.parseIntOr(-1, temp);
        GS60_Android_Main.gameState.applyCardSelections(true, false);

        // Parse winnable flag
        temp.setLength(0);
        GS60_Android_Main.gameState.readJsonValue("winnable_given", saveData, scrollLimit, temp);
        // Only a nonzero parsed value sets the flag and clears the catalog's applied flag. Zero
        // leaves both as they were.
        if (GameState.parseIntOr(0, temp) != 0) {
            GS60_Android_Main.gameState.hasWinnableGiven = true;
            GS60_Android_Main.gameState.cardCatalog.winnableApplied = false;
        }

        // Parse double boost flag
        temp.setLength(0);
        GS60_Android_Main.gameState.readJsonValue("double_boost_given", saveData, scrollLimit, temp);
        if (GameState.parseIntOr(0, temp) != 0) {
            GS60_Android_Main.gameState.hasDoubleBoost = true;
            GS60_Android_Main.gameState.cardCatalog.doubleBoostApplied = false;
        }

        // Parse week version
        temp.setLength(0);
        GS60_Android_Main.gameState.readJsonValue("lastweek_ver", saveData, scrollLimit, temp);
        int weekVer = GameState.parseIntOr(-1, temp);
        // A result of -1 leaves cardsLeft unchanged.
        if (weekVer != -1) GS60_Android_Main.gameState.cardsLeft = weekVer;

        // Update persistent store bit flags
        boolean changed = false;
        // Store sections 0 to 188 map onto bitFlags2[93] to bitFlags2[281]. Values are ORed in, so
        // bits are only ever added. changed compares before the OR: a stored 6 and an incoming 2
        // count as changed even though 6|2 is still 6.
        for (int i = 93; i < 282; i++) {
            temp.setLength(0);
            GS60_Android_Main.gameState.readTaggedSection("store", i - 93, saveData, scrollLimit, temp);
            long value = GameState.parseLongOr(temp, 0L);
            if (value != 0) {
                if (GS60_Android_Main.gameState.bitFlags2[i] != value) changed = true;
                GS60_Android_Main.gameState.bitFlags2[i] |= value;
            }
        }
        // loadStore runs only when at least one store entry differed.
        if (changed) GS60_Android_Main.gameState.loadStore();
        // The hint count is reset whatever the payload holds.
        GS60_Android_Main.gameState.hintCount = 0;

        // Parse win counts
        temp.setLength(0);
        // win_count is a list of decimal numbers separated by ';' (characters 48 to 57 are the
        // digits, 59 is ';'). Indexes 0 to 22 fill wins0 of piles 0 to 22, then each further group
        // of 23 fills wins1 up to wins5. For example, "5;7;" sets piles[0].wins0 to 5 and
        // piles[1].wins0 to 7. Numbers at index 138 or higher are dropped.
        if (GS60_Android_Main.gameState.readJsonValue("win_count", saveData, scrollLimit, temp)) {
            int pileIndex = 0;
            int num = 0;
            for (int i = 0; i < temp.length(); i++) {
                int c = (int) temp.charAt(i);
                if (c >= 48 && c <= 57) {
                    c -= 48;
                    num = (num * 10) + c;
                } else if (c == 59) {
                    if (pileIndex < 23) GS60_Android_Main.gameState.piles[pileIndex].wins0 = num;
                    else if (pileIndex < 46) GS60_Android_Main.gameState.piles[pileIndex - 23].wins1 = num;
                    else if (pileIndex < 69) GS60_Android_Main.gameState.piles[pileIndex - 46].wins2 = num;
                    else if (pileIndex < 92) GS60_Android_Main.gameState.piles[pileIndex - 69].wins3 = num;
                    else if (pileIndex < 115) GS60_Android_Main.gameState.piles[pileIndex - 92].wins4 = num;
                    else if (pileIndex < 138) GS60_Android_Main.gameState.piles[pileIndex - 115].wins5 = num;
                    pileIndex++;
                    num = 0;
                } else {
                    // Any other character is logged and skipped without resetting num, so "1-2;"
                    // stores 12.
                    GS60_Android_Application.logError("Invalid parse win_count: %s " + temp.toString());
                }
            }
            // A final number with no ';' after it is stored only when its index falls in the wins4
            // or wins5 range, 92 to 137.
            if (pileIndex < 115 && pileIndex >= 92) GS60_Android_Main.gameState.piles[pileIndex - 92].wins4 = num;
            else if (pileIndex < 138 && pileIndex >= 115) GS60_Android_Main.gameState.piles[pileIndex - 115].wins5 = num;
        }

        // Parse team and sync state
        temp.setLength(0);
        // The team is set only when the key is present.
        if (GS60_Android_Main.gameState.readJsonValue("team", saveData, scrollLimit, temp)) {
            int team = GameState.parseIntOr(0, temp);
            GS60_Android_Main.gameState.adController.setTeam(team);
        }

        temp.setLength(0);
        // The mere presence of the key clears stateOverflow, whatever its value.
        if (GS60_Android_Main.gameState.readJsonValue("team_updated", saveData, scrollLimit, temp)) {
            GS60_Android_Main.gameState.stateOverflow = false;
        }

        // The game is saved only when checkLevelUp(false) returns false.
        if (!GS60_Android_Main.gameState.checkLevelUp(false)) GS60_Android_Main.gameState.saveGame();
    }

    public boolean syncing;            // Sync already in progress
    public boolean ready;              // Requests are only sent once this is set
    public String username;            // User name from the last login response
    public int end;                    // End offset of the last field read
    public byte[] response;            // Raw server response data
    public int responseLength;         // Valid bytes in response
    public int mode;                   // Request type of the pending request
    public int status;                 // 0=success, 1=failure
    public int variant;                // Nonzero adds bit flag data to the next request
    public int pendingCount;           // Reset at every entry point

    /** Send request to leaderboard server (POST or GET). */
    public final void sendRequest(int mode, int cmd, String postData) {
        // Puts the fixed fields and the uid in front of postData. When ready is set it sends the
        // message; when it is not, nothing is sent, but ready is set at the end, so the next call
        // sends.
        GS60_Android_Main.gameState.adManager2.pendingCount = 0;
        StringBuffer buf = new StringBuffer(32767);
        buf.setLength(0);
        buf.append("zdlkmgp23wl94h=alkjbires4o5j");
        buf.append("&lang");
        buf.append("=");
        buf.append("eng");
        buf.append("&prod");
        buf.append("=");
        buf.append("SOL5_FC2");
        buf.append("&uid");
        buf.append("=");
        // The uid sent is gameState.deckSize, which onResponse replaces with the uid field of a
        // successful mode 1 reply.
        buf.append(GS60_Android_Main.gameState.deckSize);
        buf.append("&pid");
        buf.append("=");
        buf.append(23001);
        buf.append("&app_version");
        buf.append("=");
        buf.append(73860864);
        String fbId = GS60_Android_Main.gameState.pendingUrl;
        // The two facebook fields are added only when pendingUrl holds more than one character.
        if (fbId != null && fbId.length() > 1) {
            buf.append("&facebook_id");
            buf.append("=");
            buf.append(GS60_Android_Main.gameState.pendingUrl);

            buf.append("&facebook_sdk");
            buf.append("=");
            buf.append(50331904);
        }

        buf.append("&o4jkts=SD244xq");
        // postData is appended last, so it must start with '&' to begin a new field. Every buffer
        // built by requestSync does.
        buf.append(postData);

        if (ready) {
            GS60_Android_Main.gameState.bootMessage = buf.toString();

            // cmd 0 sends a POST through the shared ConfigFlags on a new thread. Any other cmd
            // sends the message as the GET query string through HttpRequest.
            if (cmd == 0) {
                // Bit flag data is added only when the network type is nonzero, a positive user id
                // exists and variant is nonzero. variant 1 passes true to buildRequest; any other
                // nonzero value passes false.
                if (ConfigFlags.networkType() != 0
                        && GS60_Android_Main.gameState.deckSize > 0
                        && variant != 0) {
                    GS60_Android_Main.gameState.bootMessage = new StringBuilder().append(GS60_Android_Main.gameState.bootMessage).append((CharSequence) "").append(GS60_Android_Main.gameState.bitFlags.buildRequest(variant == 1)).toString();
                }

                // buf is reused to join the configured path and URL into a single path string.
                buf.setLength(0);
                buf.append(GS60_Android_Main.gameState.getConfigValue("LEADERBOARD_DL_Path", ""));
                buf.append(GS60_Android_Main.gameState.getConfigValue("LEADERBOARD_DL_URL", ""));
                String leaderboardPath = buf.toString();
                // The connector is created once and kept in gameState. Its host lookup and temp
                // file cleanup happen only on that first creation.
                if (GS60_Android_Main.gameState.leaderboardManager == null) {
                    GS60_Android_Main.gameState.leaderboardManager = new ConfigFlags();
                    GS60_Android_Main.gameState.leaderboardManager.headers = new Hashtable<>();
                    ConfigFlags connector = GS60_Android_Main.gameState.leaderboardManager;
                    if (connector != null) {
                        // Config is loaded on demand when no keys exist yet.
                        if (GS60_Android_Main.gameState.configKeys == null) {
                            GS60_Android_Main.gameState.loadConfig();
                        }
                        // Look up the leaderboard host in the loaded config
                        String host = "";
                        // The first matching key wins. With no match the host stays empty.
                        for (int i = 0; i < GS60_Android_Main.gameState.configCount; i++) {
                            if ("LEADERBOARD_DL_Server".compareTo(GS60_Android_Main.gameState.configKeys[i]) == 0) {
                                host = GS60_Android_Main.gameState.configValues[i];
                                break;
                            }
                        }
                        connector.ready = true;
                        connector.host = host;
                        Thread.currentThread();
                        // Remove temporary network files left from earlier downloads
                        String[] files = GS60_Android_Main.instance.getFilesDir().list();
                        for (int i = 0; i < files.length; i++) {
                            if (files[i].startsWith("temp_net___")) {
                                try {
                                    GS60_Android_Main.instance.deleteFile(files[i]);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
                ConfigFlags connector = GS60_Android_Main.gameState.leaderboardManager;
                if (connector.ready) {
                    if (leaderboardPath.startsWith("http://")) {
                        connector.url = leaderboardPath;
                    } else {
                        connector.url = androidx.compose.ui.text.input.a_2.r(new StringBuilder("http://"), connector.host, ":80", leaderboardPath);
                    }
                    if (!leaderboardPath.startsWith("http://") && !leaderboardPath.startsWith("https://")) {
                        connector.url = androidx.compose.animation.a_2.v(androidx.compose.ui.text.input.a_2.t("https://"),
                                connector.host, leaderboardPath);
                    } else {
                        connector.url = leaderboardPath;
                    }
                    // Extra headers are added only for an https URL. The headers were cleared just
                    // before, so headers from older requests are not carried over.
                    connector.secure = connector.url.startsWith("https://");
                    connector.requestBody = null;
                    connector.headers.clear();
                    if (connector.secure) {
                        ConfigFlags.addHeaders(connector.headers);
                    }
                }
                // These four headers are set on every POST, even when the connector is not ready.
                GS60_Android_Main.gameState.leaderboardManager.headers.put("Content-Type", "application/x-www-form-urlencoded");
                GS60_Android_Main.gameState.leaderboardManager.headers.put("Content-Language", "en-US");
                GS60_Android_Main.gameState.leaderboardManager.headers.put("User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0");
                GS60_Android_Main.gameState.leaderboardManager.headers.put("Connection", "close");

                connector = GS60_Android_Main.gameState.leaderboardManager;
                String message = GS60_Android_Main.gameState.bootMessage;
                try {
                    // An exception here leaves requestBody null.
                    connector.requestBody = message.getBytes();
                } catch (Exception e) {
                }
                // The mode is stored before the request starts, because onResponse reads it to
                // decide how to handle the reply.
                this.mode = mode;
                if (GS60_Android_Main.gameState.leaderboardManager.ready) {
                    Thread requestThread = new Thread(new DispatchRunnable(this, 10));
                    requestThread.setName(new StringBuffer().append("GS60_NET_GETFILE_EXECUTE ").append((Object) null).toString());
                    requestThread.setPriority(3);
                    requestThread.start();
                } else {
                    // When the connector is not ready, the failure is reported at once on this
                    // thread. Status 2 makes onResponse set status 1 and apply nothing.
                    onResponse(2, 0, null);
                }
            } else {
                // The GET sends the same message as a query string after the full URL and '?'.
                HttpRequest request = new HttpRequest();
                request.setHeader("Content-Type", "application/x-www-form-urlencoded");
                request.setHeader("Content-Language", "en-US");
                request.setHeader("User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0");
                request.setHeader("Connection", "close");

                buf.setLength(0);
                buf.append(GS60_Android_Main.gameState.getConfigValue("LEADERBOARD_DL_FULL_URL", ""));
                buf.append("?");
                buf.append(GS60_Android_Main.gameState.bootMessage);
                String getUrl = buf.toString();
                if (ConfigFlags.networkType() != 0
                        && GS60_Android_Main.gameState.deckSize > 0
                        && variant != 0) {
                    getUrl = new StringBuilder().append(getUrl).append((CharSequence) "").append(GS60_Android_Main.gameState.bitFlags.buildRequest(variant == 1)).toString();
                }
                request.open(2, getUrl);
                // As for the POST, the mode is stored first; gameState.handleResponse hands the
                // reply (request id cmd) to onResponse.
                this.mode = mode;
                request.send(cmd, 0, null);
            }
        }

        // Both updates happen after every call, sent or not, so a variant set for one request
        // never carries into the next one.
        variant = 0;
        ready = true;
    }

    /** Process server response. Extract user data on login, update bit flags on success. */
    public final void onResponse(int status, int length, byte[] data) {
        // Reads the request mode and the reply to set status (0 on success, 1 on failure, or the
        // server's own code). A mode 1 login also stores the uid and user name.
        GS60_Android_Main.gameState.adManager2.pendingCount = 0;
        StringBuffer buf = new StringBuffer(32767);
        buf.setLength(0);
        GS60_Android_Main.gameState.mustRedraw = false;
        buf.setLength(0);

        this.status = 0;
        // A nonzero status argument means the transport failed, so the reply is not examined.
        if (status != 0) {
            this.status = 1;
        } else {

            GS60_Android_Main.gameState.handleKillSwitch(length, data);

            // For mode 12 the previous response stays in place and the status field is not read.
            // For other modes the reply is copied and its status field read, with 1 as the
            // default.
            if (mode != 12) {
                response = null;
                response = new byte[length];
                responseLength = length;
                for (int i = 0; i < length; i++)
                    response[i] = data[i];
                this.status = parseIntField(1, "status");
            }

            // A reply counts only when done equals 1. For mode 12 this key is read from the
            // previous response.
            if (parseIntField(0, "done") != 1) {
                this.status = 1;
            }
        }

        // A server status other than 0 or 1 is kept only when an err_msg field exists. Either way
        // it stops the bit flags from being applied.
        if (this.status != 1 && this.status != 0) {
            if (!readField("err_msg", buf)) this.status = 1;
        } else if (this.status == 0 && mode == 1) {
            // -999 marks a missing uid. A login reply with no uid, or with no uname, counts as
            // failed.
            if (parseIntField(-999, "uid") != -999) {
                GS60_Android_Main.gameState.deckSize = parseIntField(0, "uid");
                GS60_Android_Application.logCikEvent(GS60_Android_Main.gameState.deckSize, GS60_Android_Main.gameState.label.toLowerCase());
                StringBuffer tmp = new StringBuffer(32767);
                tmp.setLength(0);
                if (readField("uname", tmp)) {
                    username = tmp.toString();
                    tmp.setLength(0);
                    readField("pwd", tmp);
                } else {
                    this.status = 1;
                }
            } else {
                this.status = 1;
            }
        }


        // Bit flags are applied from the stored response only on full success.
        if (this.status == 0) {
            GS60_Android_Main.gameState.bitFlags.applyResponse(responseLength, response);
        }
    }

    /** Append sync-specific fields (merge, store, win_count, game params) to request. */
    public final void appendSyncParams(StringBuffer buf) {
        // merge is 1 while no positive user id exists, otherwise 0.
        buf.append("&merge");
        buf.append("=");
        buf.append(GS60_Android_Main.gameState.deckSize > 0 ? 0 : 1);
        int hints = GS60_Android_Main.gameState.hintCount;

        {
            // The list starts with the range bounds 93 and 282, then the 189 values in index
            // order.
            buf.append("&store");
            buf.append("=");
            buf.append(93);
            buf.append(",");
            buf.append(282);
            for (int i = 93; i < 282; i++) {
                buf.append(",");
                StringBuffer tmp = new StringBuffer(1024);
                long lval = GS60_Android_Main.gameState.bitFlags2[i];
                int radix = 10;
                // Digits come out least significant first. 305 collects "503", and the reverse
                // loop below writes "305". The do-while makes 0 write "0".
                do {
                    long l0 = lval % (long) radix;
                    lval /= (long) radix;
                    int digit = (int) l0;
                    tmp.append(digit);

                } while (lval > 0);

                // Digits were collected in reverse order
                for (int ii = tmp.length() - 1; ii >= 0; --ii) {
                    buf.append(tmp.charAt(ii));
                }

            }

        }
        // This writes the same 138-slot order that applyUserData parses, joined by ';' with no
        // trailing ';'. When read back, the last value therefore goes through the final-number
        // step into piles[22].wins5.
        buf.append("&win_count");
        buf.append("=");
        for (int i = 0; i < 138; i++) {
            if (i > 0) buf.append(";");

            if (i < 23) {
                buf.append(GS60_Android_Main.gameState.piles[i].wins0);
                continue;
            }

            if (i < 46) {
                buf.append(GS60_Android_Main.gameState.piles[i - 23].wins1);
                continue;
            }

            if (i < 69) {
                buf.append(GS60_Android_Main.gameState.piles[i - 46].wins2);
                continue;
            }

            if (i < 92) {
                buf.append(GS60_Android_Main.gameState.piles[i - 69].wins3);
                continue;
            }

            if (i < 115) {
                buf.append(GS60_Android_Main.gameState.piles[i - 92].wins4);
                continue;
            }

            if (i < 138) buf.append(GS60_Android_Main.gameState.piles[i - 115].wins5);
        }


        GS60_Android_Main.gameState.appendGameParams(buf);

        // variant 1 makes sendRequest add bit flag data through buildRequest(true).
        variant = 1;
    }

    /** Entry point for all sync operations. Builds params, decides which command to send. */
    public final void requestSync(int syncFlags) {
        GS60_Android_Main.gameState.adManager2.pendingCount = 0;
        StringBuffer cmdBuf = new StringBuffer(32767);
        cmdBuf.setLength(0);

        // Flags 1 to 3 sync user data, 4 swaps the login, and 5 and 6 override server data. Any
        // other value sends nothing.
        switch (syncFlags) {
            case 1:
            case 2:
            case 3:
                // While a sync is running, or when no user id exists, the sync is only marked as a
                // pending download.
                if (!syncing) {
                    if (GS60_Android_Main.gameState.deckSize != 0) {
                        GS60_Android_Main.gameState.hasPendingDownload = false;
                        syncing = true;
                        cmdBuf.append("&cmd");
                        cmdBuf.append("=");
                        cmdBuf.append("cq_userdata_sync");
                        // Only flag 3 asks for the last week version.
                        if (syncFlags == 3) {
                            cmdBuf.append("&lastweek_ver");
                            cmdBuf.append("=");
                            cmdBuf.append("1");
                        }
                        appendSyncParams(cmdBuf);
                        // Flags 1, 2 and 3 send request ids 4, 5 and 6, all with mode 3.
                        sendRequest(3, syncFlags != 3 ? syncFlags == 2 ? 5 : 4 : 6, cmdBuf.toString());
                        break;
                    }
                }

                GS60_Android_Main.gameState.hasPendingDownload = true;
                break;

            case 4:
                cmdBuf.append("&db_row");
                cmdBuf.append("=");
                cmdBuf.append(0L);
                cmdBuf.append("&cmd");
                cmdBuf.append("=");
                cmdBuf.append("cq_login_mgr_swap");

                sendRequest(3, 27, cmdBuf.toString());
                break;

            case 5:
            case 6:
                cmdBuf.append("&cmd");
                cmdBuf.append("=");
                cmdBuf.append("cq_sync_overide");

                cmdBuf.append("&overide_client_data");
                cmdBuf.append("=");
                cmdBuf.append("true");
                // The override sends bit flag data without the store and win count fields.
                variant = 1;
                sendRequest(3, syncFlags == 6 ? 29 : 28, cmdBuf.toString());
                break;
        }
    }

    /** Get a response field as an integer. */
    public final int parseIntField(int defaultValue, String fieldName) {
        StringBuffer tmp = new StringBuffer(1024);
        tmp.setLength(0);
        // An absent field returns the default without parsing.
        if (!readField(fieldName, tmp)) return defaultValue;
        return GameState.parseIntOr(defaultValue, tmp);
    }

    /** Read a string field by key from the response data. */
    public final boolean readField(String fieldName, StringBuffer out) {
        // out is cleared even when the key is missing.
        out.setLength(0);

        if (!GS60_Android_Main.gameState.findJsonKey(fieldName, response, responseLength))
            return false;
        // Each byte becomes one char, so a multi-byte character turns into several chars. end
        // keeps the field's end offset for later use.
        int i = GS60_Android_Main.gameState.bodyStart;

        end = GS60_Android_Main.gameState.bodyEnd;

        while (i < end) {
            out.append((char) response[i]);
            ++i;
        }
        return true;
    }
}
