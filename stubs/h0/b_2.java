// Stand-in for a logging SDK's file-move log messages (R8-merged lambda h0.b_2): the text for a folder, chosen by kind.
package h0;

import java.io.File;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

/**
 * Formats a folder-move log message from the path by kind; unknown kinds return the bare path.
 */
public final class b_2 implements Function0<String> {
    private final File file;
    private final int kind;

    public b_2(File file, int kind) {
        this.file = file;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        String path = file.getPath();
        switch (kind) {
            case 7:
                return String.format(Locale.US, "Folder %s does not exist, nothing to move.", path);
            case 8:
                return String.format(Locale.US, "Cannot move files from %s: it is not a folder.", path);
            case 9:
                return String.format(Locale.US, "Cannot create folder %s.", path);
            case 10:
                return String.format(Locale.US, "Cannot move files to %s: it is not a folder.", path);
            default:
                return path;
        }
    }
}
