// Stand-in for an HTTP client's status code (renamed analytics.AnalyticsEvent): its value and description.
package analytics;

public final class AnalyticsEvent {
    public int value;
    public String description;

    @Override
    public String toString() {
        return value + " " + description;
    }
}
