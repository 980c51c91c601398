// Stand-in for an SDK's code tables (renamed mapping.Codes).
package mapping;

public final class Codes {
    private Codes() {
    }

    /** The wire code of a heartbeat given as 1 + ordinal (none 0, SDK 1, global 2, combined 3). */
    public static int toCode(int heartbeat) {
        return heartbeat - 1;
    }
}
