// Stand-in for an R8-merged Moloco tracking class (renamed tracking.TrackerWrapper, made with a kind number): a native ad asset's tracking, with the URL transform.
package tracking;

public final class TrackerWrapper {
    public final int kind;
    public final Object transformer;
    public final Object asset;

    public TrackerWrapper(int kind, Object transformer, Object asset) {
        this.kind = kind;
        this.transformer = transformer;
        this.asset = asset;
    }
}
