// Stand-in for the Helpshift SDK's log collector (renamed logging.AppLogger): clearing a user's logs; this build keeps no support logs.
package logging;

public final class AppLogger {
    private AppLogger() {
    }

    public static void clearLogs(String name) {
    }
}
