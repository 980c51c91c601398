package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Application;

import java.io.PrintWriter;
import java.io.StringWriter;

import sentinel.AnalyticsEvent;

/** Starts game analytics events and writes the game's exception reports to the error log. */
public final class EventFactory {
    public static AnalyticsEvent event(String name) {
        return new AnalyticsEvent(name);
    }

    /** An event with one text parameter. The context is the game's analytics state. */
    public static AnalyticsEvent createEvent(Object context, String name, String key, String value) {
        return new AnalyticsEvent(name).putString(key, value);
    }

    /** Prints the stack of e into stack and returns the report's first line: header + message. */
    public static String formatException(StringWriter stack, Throwable e, String header) {
        e.printStackTrace(new PrintWriter(stack));
        return header + e.getMessage();
    }

    /** Logs a report made by formatException: its line, then the label and the stack text. */
    public static void logException(Throwable e, String line, String label, StringWriter stack) {
        GS60_Android_Application.logError(line + label + stack);
    }

    /** Logs text (such as "Exception flush: name exception: ") followed by e's message. */
    public static void logException(Throwable e, StringBuilder text) {
        GS60_Android_Application.logError(text.append(e.getMessage()).toString());
    }
}
