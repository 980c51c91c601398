// Stand-in for an SDK's app options (renamed config.Options): the app id.
package config;

public class Options {
    public String appId;
}
