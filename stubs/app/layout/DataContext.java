// Stand-in for an R8-merged SDK dispatcher (monitoring SDK context): the tracking consent.
package app.layout;

public class DataContext {
    /** Tracking consent. */
    public enum Consent {
        GRANTED,
        NOT_GRANTED,
        PENDING
    }

    public Consent consent;
}
