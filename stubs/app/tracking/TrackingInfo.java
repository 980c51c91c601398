// Stand-in for an R8-merged SDK dispatcher: attribution partner and campaign.
package app.tracking;

public class TrackingInfo {
    public Object partner;
    public Object campaign;

    public TrackingInfo(Object partner, Object campaign) {
        this.partner = partner;
        this.campaign = campaign;
    }
}
