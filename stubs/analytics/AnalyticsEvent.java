// Stand-in for an HTTP client's status code (renamed analytics.AnalyticsEvent): its value and description.
package analytics;

public final class AnalyticsEvent {
    public final int value;
    public final String description;

    public AnalyticsEvent(int value, String description) {
        this.value = value;
        this.description = description;
    }

    @Override
    public String toString() {
        return value + " " + description;
    }
}
