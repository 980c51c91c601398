// Stand-in for an R8-merged file filter (N3.i, made with a kind number): kind 5 takes the stored crash reports.
package N3;

import java.io.File;
import java.io.FileFilter;

public final class i implements FileFilter {
    private final int kind;

    public i(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        if (kind != 5) {
            throw new IllegalArgumentException("Unknown filter kind " + kind);
        }
        String name = file.getName();
        return name.startsWith("crash_log_") && name.endsWith(".json");
    }
}
