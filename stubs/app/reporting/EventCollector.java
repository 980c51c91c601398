// Stand-in for a crash reporting SDK's session data collector (renamed app.reporting.EventCollector).
package app.reporting;

import android.content.Context;

import config.Options;
import display.MetricsProvider;

public class EventCollector {
    private final Context context;
    private final IdentityManager ids;
    private final AppInfo appInfo;
    private final Options options;
    private final MetricsProvider metrics;

    public EventCollector(Context context, IdentityManager ids, AppInfo appInfo, Options options, MetricsProvider metrics) {
        this.context = context;
        this.ids = ids;
        this.appInfo = appInfo;
        this.options = options;
        this.metrics = metrics;
    }
}
