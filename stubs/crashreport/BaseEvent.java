// Stand-in for a crash report's session event base type (renamed crashreport.BaseEvent).
package crashreport;

public abstract class BaseEvent {
}
