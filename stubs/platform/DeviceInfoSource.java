// Stand-in for Firebase's library version extractor (R8-renamed platform.DeviceInfoSource): which value it reads (kind).
package platform;

public final class DeviceInfoSource {
    public int kind;
}
