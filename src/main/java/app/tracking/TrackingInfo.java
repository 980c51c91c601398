package app.tracking;

/** The install's attribution: tracking partner (network) and campaign. */
public final class TrackingInfo {
    public final Object partner;
    public final Object campaign;

    public TrackingInfo(Object partner, Object campaign) {
        this.partner = partner;
        this.campaign = campaign;
    }
}
