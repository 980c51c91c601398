// Stand-in for a crash report event's log text (renamed crashreport.EventLog).
package crashreport;

public final class EventLog {
    public final String content;

    public EventLog(String content) {
        if (content == null) {
            throw new NullPointerException("Null content");
        }
        this.content = content;
    }
}
