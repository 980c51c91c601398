// Stand-in for an R8-merged SDK dispatcher (Helpshift component holder): its preferences store.
package app.config;

public class ComponentContainer {
    public Object prefs;
}
