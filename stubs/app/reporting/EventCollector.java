// Stand-in for a crash reporting SDK's session data collector (renamed app.reporting.EventCollector).
package app.reporting;

import android.content.Context;

import config.Options;
import display.MetricsProvider;

public class EventCollector {
    public EventCollector(Context context, IdentityManager ids, AppInfo appInfo, Options options, MetricsProvider metrics) {
    }
}
