// Stand-in for Firebase Remote Config's real-time HTTP client (R8-renamed remoteconfig.ConfigHttpFetcher): its connection state, retries and backoff; there is no config server here, so no stream is listened to.
package remoteconfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;
import kotlin.io.ByteStreamsKt;

public class ConfigHttpFetcher {
    public int remainingRetries = 8;
    public final RemoteConfigStorage backoffStore;
    public final Clock clock = System::currentTimeMillis;

    public ConfigHttpFetcher(RemoteConfigStorage backoffStore) {
        this.backoffStore = backoffStore;
    }

    /** Marks a connection attempt as running or not; there is no stream here to guard. */
    public void setInProgress(boolean inProgress) {
    }

    public Handler createHandler(HttpURLConnection connection) {
        return () -> {
        };
    }

    /** Counts one more failed stream and backs off one minute for each failure so far. */
    public void updateBackoff(Date now) {
        int failed = backoffStore.failedStreams() + 1;
        backoffStore.setBackoff(failed, new Date(now.getTime() + failed * 60_000L));
    }

    public void handleServerError() {
        setInProgress(false);
    }

    public void retryConnection() {
    }

    public static void closeConnection(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    public static boolean isRetryableStatus(int code) {
        return code == 408 || code == 429 || code == 502 || code == 503 || code == 504;
    }

    public static String readErrorMessage(InputStream errorStream) {
        if (errorStream == null) {
            return "";
        }
        try (InputStream in = errorStream) {
            return new String(ByteStreamsKt.readBytes(in));
        } catch (IOException e) {
            return "";
        }
    }

    /** Reads the real-time stream of a connection. */
    public interface Handler {
        void listen();
    }

    /** The time source. */
    public interface Clock {
        long currentTimeMillis();
    }
}
