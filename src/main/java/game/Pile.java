package game;

/**
 * A consent record from the consent platform: the GDPR status (0 when GDPR does not apply), the
 * purpose consents and legitimate interests as strings of '0'/'1' per purpose, and the platform's
 * SDK id and version.
 */
public final class Pile {
    public int gdprStatus;
    public Object consents;
    public Object legitimateInterests;
    public int cmpSdkId;
    public int cmpSdkVersion;
}
