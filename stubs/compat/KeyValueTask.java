// Stand-in for Firebase Crashlytics (renamed key/value task): sets a custom key on the crash core (kind 9).
package compat;

import crash.CrashReporter;

public final class KeyValueTask implements Runnable {
    public final int kind;
    public final CrashReporter.Core core;
    public final String key;
    public final String value;

    public KeyValueTask(int kind, CrashReporter.Core core, String key, String value) {
        this.kind = kind;
        this.core = core;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        // A null key is dropped and a null value is stored as an empty string.
        if (key != null) {
            core.keys.put(key, value == null ? "" : value);
        }
    }
}
