/*
 * Holds one ad's placement, ad unit id, network name and format, plus a ready flag, a status code
 * and an optional TiledBitmap. clear() releases that bitmap and then resets every field.
 */
package app.leaderboard;

public final class AdSlot {

    public String placement;

    public String adUnitId;

    public String networkName;

    public String format;

    public TiledBitmap listener;

    public boolean ready;

    public int status;

    public AdSlot(String str, String str2, String str3, String str4) {
        // Each argument is copied with new String, so a null argument throws NullPointerException.
        this.placement = new String(str);
        this.adUnitId = new String(str2);
        this.networkName = new String(str3);
        this.format = new String(str4);
        this.ready = false;
        this.status = 0;
    }

    public final void clear() {
        TiledBitmap _listener = this.listener;
        if (_listener != null) {
            _listener.release();
        }

        this.placement = null;
        this.adUnitId = null;
        this.networkName = null;
        this.format = null;
        this.ready = false;
        this.status = 0;
    }
}
