// Stand-in for the Helpshift SDK's analytics event tracker (R8-merged class, built with the shared repository and kind 26); nothing is sent.
package app.sdk;

public final class AnalyticsEvent {
    public final Object repository;
    public final int kind;

    public AnalyticsEvent(Object repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }
}
