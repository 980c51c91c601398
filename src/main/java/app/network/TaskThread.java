/*
 * Runs one of five background jobs on its own thread, chosen by the mode fixed at construction,
 * with target holding the object that job works on. Mode 0 runs a lambda and mode 1 shuts down an
 * executor. Mode 2 waits for the game state to appear and then posts work to the UI thread. Mode 3
 * performs an HTTP request and hands a status code and any body to GameState.handleResponse while
 * holding the main activity's state lock. Any other mode drains a decoder loop.
 */
package app.network;

import app.concurrent.ExecutorHolder;
import app.core.SwitchedLambda;

import app.media.BlockingPoller;

import app.leaderboard.AssetRegistry;
import app.leaderboard.DeferredAction;
import app.leaderboard.GameState;
import app.leaderboard.ConfigFlags;
import app.leaderboard.HttpRequest;

import android.util.Log;

import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;

public final class TaskThread extends Thread
{
    /**
     * Object the selected mode works on: a SwitchedLambda, ExecutorHolder, String, HttpRequest or
     * BlockingPoller for modes 0 to 3 and the rest; a mismatched type fails with
     * ClassCastException in run.
     */
    public final Object target;
    /**
     * Selects the branch in run; values other than 0 to 3 all reach the decoder loop.
     */
    public final int mode;

    public TaskThread(BlockingPoller poller)
    {
        // The poller constructor names the thread and uses mode 4, which reaches the default
        // branch.
        super("ExoPlayer:SimpleDecoder");
        mode = 4;
        target = poller;
    }

    /**
     * Any mode value is accepted here, and the thread keeps its default name.
     */
    public TaskThread(Object target, int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run()
    {
        switch (mode) {
            case 0:
                ((SwitchedLambda) target).invoke();
                return;

            case 1: {
                ExecutorHolder iExecutor = (ExecutorHolder) target;
                try {
                    // The flag is raised before shutdown is requested; a RuntimeException from
                    // shutdown is logged and swallowed, so the thread still ends normally.
                    iExecutor.shuttingDown = true;
                    Log.d("a", "App is shutting down, terminating the thread executor");
                    ((ExecutorService) iExecutor.executor).shutdown();
                } catch (RuntimeException err) {
                    Log.e("a", "Error in stopping the executor", err);
                }
                return;
            }

            case 2: {
                // count is how many one-second waits have passed when the game state is first
                // seen, passed on to DeferredAction; for example, a state that appears during the
                // third sleep gives 3.
                int count = 1;
                try {
                    // There is no limit on waiting; only an exception, such as an interrupt during
                    // sleep, ends the loop, and then nothing is posted.
                    while (true) {
                        Thread.sleep(1000);
                        if (GS60_Android_Main.gameState != null)
                        {
                            GS60_Android_Main.instance.runOnUiThread(new DeferredAction(this, count, 0));
                            return;
                        }
                        ++count;
                    }
                } catch (Exception e) {
                    // target is cast to String here, so mode 2 needs a String target; the message
                    // is logged and the thread ends.
                    GS60_Android_Application.logError((new StringBuilder()).append("Adjust: attribution adid (").append((String) target).append(") could not ").append("be assigned due to exception: ").append(e.getMessage()).toString());
                    return;
                }
            }

            case 3: {
                // count is the status reported at the end: it stays -1 if opening the connection
                // throws, becomes -3 for a null connection, 19 for a skipped request, 0 for
                // success, and other values set below.
                int count = -1;
                // goDown false skips all network work; gameState is dereferenced below without a
                // null check, so it must already be set.
                boolean goDown = true;

                // while busy, requests without the priority flag are not sent
                if (GS60_Android_Main.gameState.busy2.get()
                        && (((HttpRequest) target).flags & 64) == 0)
                {
                    // A skipped request still waits 100 ms, ignoring interruption, then reports
                    // status 19 with no data and never opens a connection.
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {}
                    count = 19;
                    goDown = false;
                }

                // content stays null unless an in-memory body is read in full; newFile is set only
                // when a temp file is created, and it is renamed or deleted in the final block.
                byte[] content = null;
                File newFile = null;
                if (goDown)
                {
                    HttpURLConnection connection = null;
                    boolean canRead = true;

                    try {
                        connection = (HttpURLConnection) ((HttpRequest) target).url.openConnection();
                        if (connection == null) {
                            canRead = false;
                            // With canRead false every later network step is skipped, so -3 is the
                            // status reported.
                            count = -3;
                        }
                    } catch (Exception e) {
                        GS60_Android_Application.logError("Net_Async(" + ((HttpRequest) target).url + ") id: "
                                + ((HttpRequest) target).id + " Exception-e2: " + e);
                        // count stays -1 in this case.
                        canRead = false;
                    }

                    if (canRead)
                    {
                        InputStream inStream = null;
                        try {
                            Hashtable headers = new Hashtable();
                            // Headers are gathered into a fresh table on each request; a
                            // Connection entry is never copied onto the request.
                            ConfigFlags.addHeaders(headers);
                            Enumeration e = headers.keys();
                            String keyName;
                            while (e.hasMoreElements()) {
                                keyName = (String) e.nextElement();
                                if (keyName.equals("Connection"))
                                    continue;
                                connection.setRequestProperty(keyName, (String) headers.get(keyName));
                            }
                            headers.clear();
                            connection.setUseCaches(false);
                            connection.setDoInput(true);
                            // send the request body, if any
                            if (((HttpRequest) target).postData != null) {
                                connection.setDoOutput(true);
                                // Fixed-length streaming sends the body with its exact size;
                                // postData is cleared after a full write, so reusing the same
                                // HttpRequest would send no body.
                                connection.setFixedLengthStreamingMode(((HttpRequest) target).postData.length);
                                connection.setRequestProperty("Content-Length", "" + ((HttpRequest) target).postData.length);
                                connection.connect();
                                OutputStream outStream2 = connection.getOutputStream();
                                outStream2.write(((HttpRequest) target).postData);
                                outStream2.close();
                                ((HttpRequest) target).postData = null;
                            }

                            // map the HTTP response code to an internal status
                            try {
                                // For example, 200 becomes 0, 404 becomes -7, and -1 (returned
                                // when the reply is not valid HTTP) becomes -11; any other code,
                                // such as 500, is reported as is. An IOException while reading the
                                // code gives -10.
                                count = connection.getResponseCode();
                                if (count == 200)
                                    count = 0;
                                else if (count == 404)
                                    count = -7;
                                else if (count >= -20 && count <= 20)
                                    count = -11;
                            } catch (IOException e4) {
                                count = -10;
                            }

                            if (count == 0)
                            {
                                try {
                                    // The body stream is opened only for status 0, so bodies of
                                    // error replies are never read.
                                    inStream = connection.getInputStream();
                                }
                                catch (IOException e5)
                                {
                                    GS60_Android_Application.logError("Net_Async("
                                            + ((HttpRequest) target).url + ") id: "
                                            + ((HttpRequest) target).id + " Exception (" + e5
                                            + ") in getInputStream");
                                    inStream = null;
                                    count = -10;
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            // Any other failure while setting headers or sending the body also
                            // ends as -10, with no stream opened.
                            count = -10;
                        }

                        if (inStream != null)
                        {
                            ByteArrayOutputStream bytearEtc = null;
                            FileOutputStream outStream = null;
                            try {
                                // without a file name the data is kept in memory,
                                // otherwise it is written to a temp file in the cache dir
                                if (((HttpRequest) target).fileName == null) {
                                    bytearEtc = new ByteArrayOutputStream();
                                } else {
                                    File cacheDir = GS60_Android_Main.instance.getCacheDir();
                                    try {
                                        newFile = File.createTempFile("gs60_net_async__", ".tmp", cacheDir);
                                    } catch (IOException e) {
                                        GS60_Android_Application.logError("Failed create temp file gs60_net_async__****.tmp for: "
                                                + ((HttpRequest) target).fileName);
                                        newFile = null;
                                        // Status 5 marks a local file failure; since count is no
                                        // longer 0, no body is read.
                                        count = 5;
                                    }
                                    if (count == 0)
                                        outStream = new FileOutputStream(newFile);
                                }

                                if (count == 0) {
                                    // The body is copied in 4096-byte chunks until read returns
                                    // -1, yielding after each chunk so other threads get time
                                    // during large downloads.
                                    byte[] buffer = new byte[4096];
                                    int bytesRead;
                                    while ((bytesRead = inStream.read(buffer)) != -1) {
                                        if (bytearEtc != null) {
                                            bytearEtc.write(buffer, 0, bytesRead);
                                        }
                                        else {
                                            outStream.write(buffer, 0, bytesRead);
                                        }
                                        Thread.yield();
                                    }

                                    if (bytearEtc != null) {
                                        // Only the in-memory case fills content; the file case
                                        // leaves it null.
                                        content = bytearEtc.toByteArray();
                                    }
                                }
                            }
                            catch (Exception e8) {
                                // A read or write failure gives -8; any bytes gathered in memory
                                // are dropped, because content is assigned only after the loop
                                // ends.
                                count = -8;
                            }
                            finally
                            {
                                try {
                                    if (outStream != null) {
                                        // Closing runs even after a failure; a flush or close
                                        // error sets 5, which overrides an earlier 0 or -8.
                                        outStream.flush();
                                        outStream.close();
                                    }
                                } catch (Exception e6) {
                                    count = 5;
                                }
                                try {
                                    if (bytearEtc != null) {
                                        bytearEtc.close();
                                    }
                                } catch (Exception e6) {
                                    count = 5;
                                }
                            }
                        }

                        try {
                            // Errors from disconnect are ignored so they cannot change the status.
                            connection.disconnect();
                        } catch (Exception e2) {
                        }
                    }
                }

                // resultCode starts at 5, so a failed rename reports 5 even when the download
                // itself succeeded.
                int resultCode = 5;
                byte[] resultData = null;
                // The lock is held through the file move and handleResponse, so delivery does not
                // overlap with other code that locks stateLock.
                synchronized (GS60_Android_Main.instance.stateLock) {
                    // Any nonzero status discards the body, so callers get data only with status
                    // 0.
                    if (count != 0)
                        content = null;

                    // move a downloaded file into place
                    if (count == 0 && ((HttpRequest) target).fileName != null) {
                        if (content != null && content.length == 0)
                            count = -17;

                        // renameTo moves the temp file to the app's private file for fileName; the
                        // delete that follows only has an effect if the temp file is still there,
                        // that is, after a failed rename.
                        File targetTile = GS60_Android_Main.instance.getFileStreamPath(((HttpRequest) target).fileName);
                        boolean fileExists = targetTile.exists();
                        boolean fileFound = newFile.renameTo(targetTile);
                        newFile.delete();
                        if (!fileFound) {
                            GS60_Android_Application.logError((String) ("Net_Async("
                                    + ((HttpRequest) target).url + ") id: "
                                    + ((HttpRequest) target).id + " Failed to rename file from "
                                    + newFile.getPath() + " to " + ((HttpRequest) target).fileName
                                    + " exist: " + fileExists));
                        } else {
                            resultCode = count;
                        }
                        // Unless flag bit 32 is set, AssetRegistry.clearCache runs after each file
                        // download that reaches this step, whether or not the rename succeeded.
                        if ((((HttpRequest) target).flags & 32) == 0)
                            AssetRegistry.clearCache();
                    } else {
                        // A temp file left by a failed file download is removed here; for
                        // in-memory requests resultData is either the body or null.
                        if (newFile != null)
                            newFile.delete();
                        resultData = content;
                        resultCode = count;
                    }

                    // handleResponse gets the byte count separately; it is 0 when there is no
                    // data, as for file downloads and every failure.
                    int nBuf = 0;
                    if (resultData != null) {
                        nBuf = resultData.length;
                    }
                    GameState gameState = GS60_Android_Main.gameState;
                    gameState.handleResponse(resultCode, resultData, nBuf, ((HttpRequest) target).id,
                            ((HttpRequest) target).callback,
                            ((HttpRequest) target).userData);
                }
                return;
            }

            default: {
                BlockingPoller poller = (BlockingPoller) target;
                try {
                    // decode is called until it returns false; an interrupt is rethrown as
                    // IllegalStateException, which ends the thread with an uncaught exception.
                    while (poller.decode()) {}
                    return;
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
