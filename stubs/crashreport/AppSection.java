// Stand-in for a crash report event's application section (renamed crashreport.AppSection).
package crashreport;

import java.util.List;

public final class AppSection {
    public final Object execution;
    public final Boolean background;
    public final Object process;
    public final Object processes;
    public final int mode;

    /**
     * customAttributes and internalKeys are dropped here, unlike Crashlytics, whose application
     * section keeps both.
     */
    public AppSection(Object execution, List<KeyValue> customAttributes, List<KeyValue> internalKeys, Boolean background,
                      Object process, Object processes, int mode) {
        this.execution = execution;
        this.background = background;
        this.process = process;
        this.processes = processes;
        this.mode = mode;
    }
}
