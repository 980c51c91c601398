/*
 * Plain holder with no logic: every field starts null or zero until assigned.
 */
package app.leaderboard;

import java.util.HashMap;

public final class ParseState {
    public HashMap byId;
    public EventParams document;
    public String name;

    public ParseState() {
    }

    public HashMap byName;
    public long timestamp;
}
