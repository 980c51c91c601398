// Stand-in for an R8-merged SDK class: the Helpshift SDK's analytics event tracker (built with the shared repository and kind 26; nothing is sent), and a holder of the future a queued call completes.
package app.sdk;

public final class AnalyticsEvent {
    public final Object repository;
    public final int kind;
    /** As a future holder: the future that a queued call completes. */
    public Object future;

    public AnalyticsEvent(Object repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }
}
