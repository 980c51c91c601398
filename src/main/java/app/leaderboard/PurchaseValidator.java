/*
 * Runs one server-side check of a purchase off the main thread, then hands exactly one
 * PurchaseStateUpdater to the UI thread. run posts the signature and signed data to the configured
 * endpoint and reads the whole reply. It turns the reply's markers into a validated flag and a
 * retry flag; any connection or I/O failure means retry. Under the main instance's stateLock it
 * then combines the validation with purchaseState from the purchase JSON into a result code.
 */
package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import org.json.JSONObject;

/*
 * Background thread for server-side purchase validation.
 * Posts purchase receipts to a remote server and reports the result
 * back to the main thread for final purchase state resolution.
 */
public final class PurchaseValidator extends Thread {
    public final MicrotransactionService manager;
    public final String signature;
    public final String signedData;
    public final JSONObject purchaseJson;
    public final String productId;

    public PurchaseValidator(MicrotransactionService manager, String signature, String signedData, JSONObject purchaseJson, String productId) {
        this.manager = manager;
        this.signature = signature;
        this.signedData = signedData;
        this.purchaseJson = purchaseJson;
        this.productId = productId;
    }

    /**
     * Sends the purchase signature and signed data to the validation server, then posts
     * the result code (1 validated, 4 pending, 3 otherwise) and the retry flag to the UI thread.
     */
    @Override
    public final void run() {
        int responseCode;
        boolean retry;
        boolean validated = false;
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection)new URL(GS60_Android_Main.gameState.getConfigValue("PROJ_IAP_VALIDATE_URL", "https://update.example/cgi-bin/shared/iap_validate.php")).openConnection();
        }
        catch (Exception ignored) {
        }
        // If openConnection fails, the connection stays null; this is treated like a network
        // error, meaning retry without validation.
        if (httpURLConnection == null) {
            retry = true;
        }
        else {
            try {
                // The body is built by plain concatenation and sent as default-charset bytes; its
                // byte length sets both the fixed streaming length and Content-Length.
                String body = "app_ver=4.67.7&signature=" + this.signature + "&signed_data=" + this.signedData;
                byte[] bytes = body.getBytes();
                Hashtable<String, String> hashtable = new Hashtable<String, String>();
                // ConfigFlags.addHeaders fills the table first, and each entry becomes a request
                // header; Content-Type and Iap-Provider are set afterwards, so they replace any
                // entry of the same name.
                ConfigFlags.addHeaders(hashtable);
                for (Enumeration<String> enumeration = hashtable.keys(); enumeration.hasMoreElements(); ) {
                    String key = enumeration.nextElement();
                    httpURLConnection.setRequestProperty(key, (String)hashtable.get((Object)key));
                }
                hashtable.clear();
                httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                httpURLConnection.setRequestProperty("Iap-Provider", "google");
                httpURLConnection.setUseCaches(false);
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoInput(true);
                httpURLConnection.setFixedLengthStreamingMode(bytes.length);
                httpURLConnection.setRequestProperty("Content-Length", "" + bytes.length);
                httpURLConnection.connect();
                OutputStream outputStream = httpURLConnection.getOutputStream();
                outputStream.write(bytes);
                outputStream.close();
                InputStream inputStream = httpURLConnection.getInputStream();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] array = new byte[1024];
                // Reads in 1024-byte chunks until end of stream, yielding between chunks.
                do {
                    int read = inputStream.read(array);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(array, 0, read);
                    Thread.yield();
                } while (true);
                String response = new String(byteArrayOutputStream.toByteArray());
                // success=1~~~ takes precedence; retry=0~~~ alone means no validation and no
                // retry, and a reply with neither marker is retried.
                if (response.indexOf("success=1~~~") >= 0) {
                    retry = false;
                    validated = true;
                }
                else if (response.indexOf("retry=0~~~") >= 0) {
                    retry = false;
                }
                else {
                    retry = true;
                }
            }
            catch (Exception ex) {
                retry = true;
            }
            try {
                httpURLConnection.disconnect();
            }
            catch (Exception ex) {}
        }
        synchronized (GS60_Android_Main.instance.stateLock) {
            GameState gameState = GS60_Android_Main.gameState;
            // If the game is not fully set up, code 3 is posted with the retry flag and
            // purchaseState is never read.
            if (gameState == null || gameState.inputHandler == null || gameState.board == null) {
                GS60_Android_Main.instance.runOnUiThread(new PurchaseStateUpdater(this, 3, retry));
                return;
            }
            responseCode = 3;
            try {
                int purchaseState = this.purchaseJson.getInt("purchaseState");
                // The value is not kept; a missing productId throws and leaves the code at 3.
                this.purchaseJson.getString("productId");
                // Validated with purchaseState 0 gives 1; purchaseState 1 gives 4 even when
                // validated is false; anything else, including a JSON error, stays 3.
                if (validated && purchaseState == 0) {
                    responseCode = 1;
                }
                else if (purchaseState == 1) {
                    responseCode = 4;
                }
            }
            catch (Exception ex2) {
                GS60_Android_Application.logError("MtMgr: SSV: exception: " + ex2.getMessage());
            }
            finally {
                // Posting from finally means a result reaches the UI thread even when reading the
                // JSON throws.
                GS60_Android_Main.instance.runOnUiThread(new PurchaseStateUpdater(this, responseCode, retry));
            }
        }
    }

}
