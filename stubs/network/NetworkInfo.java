// Stand-in for a logging SDK's network info (R8-renamed network.NetworkInfo): connectivity, carrier, bandwidth, signal strength and cellular technology.
package network;

public final class NetworkInfo {
    public final int connectivity;
    public final String carrierName;
    public final Long carrierId;
    public final Long upKbps;
    public final Long downKbps;
    public final Long strength;
    public final String cellularTechnology;

    public NetworkInfo(int connectivity, String carrierName, Long carrierId, Long upKbps, Long downKbps, Long strength, String cellularTechnology) {
        this.connectivity = connectivity;
        this.carrierName = carrierName;
        this.carrierId = carrierId;
        this.upKbps = upKbps;
        this.downKbps = downKbps;
        this.strength = strength;
        this.cellularTechnology = cellularTechnology;
    }
}
