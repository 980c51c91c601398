// Stand-in for the Facebook SDK's on-device model description (renamed assets.SlaveDownloadHolder): its use, where to get it, its version and thresholds.
package assets;

public final class SlaveDownloadHolder {
    public final String useCase;
    public final String assetUri;
    public final String rulesUri;
    public final int versionId;
    public final float[] thresholds;

    public SlaveDownloadHolder(String useCase, String assetUri, String rulesUri, int versionId, float[] thresholds) {
        this.useCase = useCase;
        this.assetUri = assetUri;
        this.rulesUri = rulesUri;
        this.versionId = versionId;
        this.thresholds = thresholds;
    }
}
