/*
 * Sends one blocking HTTP request and keeps device facts for its headers. Static networkType
 * reports the connection kind and caches it against game-state depth. Static addHeaders fills a
 * header table with user, hardware, software and OS identifiers plus comma-joined card values. A
 * caller fills url, headers and an optional requestBody, sets ready to true and calls send, which
 * returns 0 with responseBody filled on success, or a status or error code otherwise.
 */
package app.leaderboard;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.UUID;

public final class ConfigFlags {

    /**
     * Filled on the first addHeaders call and reused by every later call.
     */
    public static String hwid;
    /**
     * -1 means nothing is cached; otherwise it holds the last networkType result, which is 0, 1 or
     * 2.
     */
    public static int cachedNetworkType = -1;
    public static int lastNetworkCheck;
    public boolean closed;
    public boolean secure;

    public String url;
    public Hashtable headers;
    public byte[] requestBody;
    /**
     * Starts false, so a caller must set it before the first send. Send clears it while it runs
     * and sets it back on every return except the busy return of 2.
     */
    public boolean ready;
    public HttpURLConnection connection;

    public String host;
    /**
     * Holds the bytes of a 200 response when send returns 0, and is set to null when such a body
     * is read but rejected.
     */
    public byte[] responseBody;

    public int responseLength;

    // 2: wifi or ethernet connected, 1: mobile connected, 0: none.
    // The result is reused while depth has advanced by at most 2000.
    public static int networkType() {
        int d = GS60_Android_Main.gameState.depth;
        int delta = d - lastNetworkCheck;
        // A depth that went backwards, or moved more than 2000 ahead, drops the cache. For
        // example, a last check at 5000 and a depth of 7001 give a delta of 2001, which forces a
        // fresh query.
        if (delta < 0 || delta > 2000) cachedNetworkType = -1;
        if (cachedNetworkType >= 0) return cachedNetworkType;
        lastNetworkCheck = d;

        ConnectivityManager cm = (ConnectivityManager)GS60_Android_Main.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info[] = cm.getAllNetworkInfo();
        int res = 0;
        if (info != null) {
            for (int i=0;i<info.length;i++) {
                if ("WIFI".equalsIgnoreCase(info[i].getTypeName())) {
                    if (info[i].isConnected()) { res = 2; continue; }
                } else if ("ETHERNET".equalsIgnoreCase(info[i].getTypeName())) {
                    if (info[i].isConnected()) { res = 2; continue; }
                } else if ("MOBILE".equalsIgnoreCase(info[i].getTypeName())) {
                    // Mobile only raises 0 to 1 and never lowers a 2. A connected Wi-Fi entry
                    // still overwrites a 1, so both orders of connected WIFI and MOBILE entries
                    // end at 2.
                    if (info[i].isConnected() && res == 0) { res = 1; }
                    continue;
                }
            }
        }
        // A result of 0 is cached as well, so a restored connection is not seen until the depth
        // window lapses.
        cachedNetworkType = res;
        return res;
    }


    /**
     * Hashtable rejects null values, so a null sPersistentSwid makes put throw
     * NullPointerException.
     */
    public static void addHeaders(Hashtable h) {
        // User ID
        h.put("Gs60-Userid", "" + GS60_Android_Main.gameState.deckSize);

        // Hardware ID

        if (hwid == null) {
            File storeFile = new File(GS60_Android_Main.instance.getFilesDir(), "Generated_HWID");
            try {
                RandomAccessFile raf = new RandomAccessFile(storeFile, "r");
                byte abBytes[] = new byte[(int) raf.length()];
                raf.readFully(abBytes);
                raf.close();
                hwid = new String(abBytes);
            } catch (Exception e) {
                // Any failure to read the stored file, including its absence, falls back to the
                // Android ID prefixed with A:1:. If there is no Android ID, a random UUID prefixed
                // with A:3: is used instead.
                String hw = Settings.Secure.getString(GS60_Android_Main.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (hw != null) hwid = "A:1:" + hw;
                if (hwid == null) {
                    UUID uuid = UUID.randomUUID();
                    hwid = "A:3:" + uuid.toString();

                }
                // Write errors are ignored. The value still serves this process, but a later run
                // that finds no file derives it again.
                try {
                    FileOutputStream o = new FileOutputStream(storeFile);
                    o.write(hwid.getBytes());
                    o.close();
                } catch (Exception f) {
                }

            }
        }

        if (hwid != null) h.put("Gs60-Hwid", hwid);
        GameState state = GS60_Android_Main.gameState;

        //Save Swid
        h.put("Gs60-Swid", state.getSwidPart(0) + "-" + state.getSwidPart(1));
        h.put("Gs60-Keychain-Swid", GS60_Android_Main.sPersistentSwid);
        // Reverse URL of the app
        h.put("Gs60-Reverse-Url", "example.freecell.solitaire");

        int os_major = 0;

        try {
            os_major = Build.VERSION.SDK_INT;
        } catch (Exception e) {
            // ignore
        }
        h.put("Gs60-Os-Major", "" + os_major);

        StringBuffer sb = new StringBuffer(1024);
        // Joins the first abValueCount card values with commas. For example, a count of 3 with
        // values 4, 7 and 9 yields 4,7,9, and a count of 0 sends an empty value.
        if (state.abValueCount > 0) {
            int i;
            for (i = 0; i < state.abValueCount; i++) {
                if (i > 0) sb.append(",");
                sb.append(state.cardValues[i]);
            }
        }

        h.put("Gs60-Ab-Mgr-Values", sb.toString());
    }

    /**
     * Returns 2 when busy, -3 without a connection, -12 to -16 for a failed body send, and -10, -7
     * or -11 for response problems. It returns 4 without an input stream, -8 for a failed read and
     * 7 for a body of 3 bytes or fewer. Any other non-200 status is returned as is.
     */
    public final int send() {
        int _net_timeout = 45000;
        int _io_timeout = 30000;

        // a request is already running
        if (!ready) {return 2; }
        ready = false;

        int result = 0;
        try {
            URL u = new URL(url);
            connection = (HttpURLConnection) u.openConnection();
            connection.setConnectTimeout(_net_timeout);
            connection.setReadTimeout(_io_timeout);
            // A failure while copying headers is only logged. The request goes on with whatever
            // headers were already set, and the table is then left uncleared.
            try {
                Enumeration<String> en = headers.keys();
                while (en.hasMoreElements()) {
                    String s = en.nextElement();
                    if (s.equals("Connection")) continue;
                    connection.setRequestProperty(s, (String) headers.get(s));
                }
                // Clearing consumes the table, so each send needs freshly added headers.
                headers.clear();
            } catch (Exception e) {
            	GS60_Android_Application.logError("NET: Exception: " + e.getMessage() + " in Connector.open(" + url + ");");
            }
        } catch (Exception e) {
            // An invalid URL or a failed open leaves connection null, because the end of every
            // send resets it, and the check below turns that into -3.
            GS60_Android_Application.logError("NET: Exception: " + e.getMessage() + " in Connector.open(" + url + ");");
        }

        if (connection == null) {
            ready = true;
            return -3;
        }

        if (requestBody != null) {
            // the step reached when sending fails becomes the result
            int ex_loc = -12;
            // If getOutputStream throws, ex_loc is -14, so send returns -14 and skips the response
            // phase.
            try {
                connection.setUseCaches(false);
                connection.setDoOutput(true);
                connection.setDoInput(true);
                ex_loc = -13;
                connection.setFixedLengthStreamingMode(requestBody.length);
                connection.setRequestProperty("Content-Length", "" + requestBody.length);
                ex_loc = -14;
                connection.connect();
                OutputStream output = connection.getOutputStream();
                ex_loc = -15;
                output.write(requestBody);
                ex_loc = -16;
                output.close();
                // The body is dropped only after a complete write, so a failed send keeps it for
                // another call.
                requestBody = null;
                result = 0;
            } catch (Throwable e) {
                String errorMsg = "Net Exception: " + e + ", code:" + ex_loc;
                Log.d("GS60", errorMsg);
                result = ex_loc;
            }
        }

        if (result == 0) {
            responseLength = 0;
            // -10: no response code, -7: not found, -11: status in [-20, 20], else the status itself
            result = -10;
            int response = 0;
            boolean responded = false;
            try {
                response = connection.getResponseCode();
                responded = true;
            } catch (IOException e) {
            }

            if (responded) {
                if (response == 404) {
                    result = -7;
                } else if (response != 200) {
                    // For example, a 500 status is returned as 500, while a status between -20 and
                    // 20, such as -1, becomes -11.
                    if (response >= -20 && response <= 20) result = -11;
                    else result = response;
                } else {
                    InputStream in = null;
                    try {
                        in = this.connection.getInputStream();
                    } catch (IOException e) {
                    }

                    // A 200 response without an input stream gives 4, and responseBody keeps its
                    // earlier contents in that case.
                    if (in == null) {
                        result = 4;

                    } else {

                        connection.getContentLength();
                        responseBody = null;
                        responseLength = 0;


                        // Stays -8 if reading throws before the end of the stream.
                        result = -8;
                        try {

                            int len;
                            int DEFAULT_BUFFER_SIZE = 4096;
                            byte abBuffer[] = new byte[DEFAULT_BUFFER_SIZE];
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();

                            while ((len = in.read(abBuffer)) != -1) {
                                responseLength += len;
                                baos.write(abBuffer, 0, len);
                                Thread.yield();
                            }

                            responseBody = baos.toByteArray();
                            if (responseLength <= 3) {
                                // response too short
                                result = 7;
                            } else {
                                result = 0;
                            }
                        } catch (Exception e1) {

                        }

                        // Any nonzero outcome discards the partial or too-short body.
                        if (result != 0) {
                            responseBody = null;
                        }

                        try {
                            in.close();
                        } catch (IOException e1) {
                        }
                    }
                }
            }

            if (result == 0) {
                String content = new String(responseBody, 0, responseLength);
            }
        }

        try {
            connection.disconnect();
        } catch (Exception e) {
        }
        connection = null;

        // Together with the release before the -3 return, this frees the busy flag on every exit
        // after the busy check.
        ready = true;
        return result;
    }
}
