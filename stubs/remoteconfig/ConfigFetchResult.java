// Stand-in for Firebase Remote Config's fetched config container (R8-renamed remoteconfig.ConfigFetchResult).
package remoteconfig;

public final class ConfigFetchResult {
}
