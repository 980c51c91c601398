// Stand-in for an R8-merged SDK dispatcher (Helpshift SDK root): the shared instance, which the installed core (c5.c_2) is, and the parts it is wired from.
package app.sdk;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import android.support.v4.media.g;

import com.amazon.aps.ads.util.adview.i;

import app.data.Repository;
import app.settings.SdkSettings;
import app.storage.LogStore;
import app.storage.SessionState;
import app.support.SupportNotifier;

public class Sdk {
    public static Sdk instance;

    public boolean enabled;
    public boolean loggingEnabled;
    public LogStore logStore = new LogStore();
    public ScheduledThreadPoolExecutor executor;
    public i appLogger;
    public g platformHelper;
    public SupportNotifier supportNotifier;
    public SupportNotifier notifier;
    public Repository sharedRepository = new Repository();
    public Repository platformRepository;
    public i queueManager;
    public SessionState sessionState;
    public AnalyticsEvent analyticsEvent;
    public Object reportingManager;
    public Object sessionReportingManager;
    public SdkSettings settings;
    public app.components.ComponentContainer componentContainer;
    public app.config.ComponentContainer components;
    public Object resourceHub;
    public Object taggedHolder;
}
