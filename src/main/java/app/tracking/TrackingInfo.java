package app.tracking;

/** The install's attribution: tracking partner (network), campaign and click label. */
public final class TrackingInfo {
    public final Object partner;
    public final Object campaign;
    public final Object label;

    public TrackingInfo(Object partner, Object campaign, Object label) {
        this.partner = partner;
        this.campaign = campaign;
        this.label = label;
    }
}
