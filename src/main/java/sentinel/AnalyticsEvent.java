package sentinel;

import app.leaderboard.ParseState;

import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.util.HashMap;

/**
 * One game analytics event being built: its name with text and number parameters. send() hands
 * it to the game's analytics reporter, which batches and uploads the events.
 */
public final class AnalyticsEvent {
    public final ParseState event = new ParseState();

    public AnalyticsEvent(String name) {
        event.name = name;
        event.byId = new HashMap();
        event.byName = new HashMap();
    }

    /** A null value is left out. */
    public final AnalyticsEvent putString(String key, String value) {
        if (value != null) {
            event.byId.put(key, value);
        }
        return this;
    }

    public final AnalyticsEvent putLong(long value, String key) {
        event.byName.put(key, Long.valueOf(value));
        return this;
    }

    /** A flag is sent as the number 1 or 0. */
    public final AnalyticsEvent putFlag(boolean value, String key) {
        return putLong(value ? 1 : 0, key);
    }

    public final void send() {
        if (GS60_Android_Main.gameState != null && GS60_Android_Main.gameState.analytics != null) {
            GS60_Android_Main.gameState.analytics.enqueue(event);
        }
    }
}
