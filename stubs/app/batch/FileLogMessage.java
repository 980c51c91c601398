// Stand-in for an R8-merged SDK dispatcher (monitoring SDK): the message for a batch file that could not be deleted.
package app.batch;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class FileLogMessage implements Function0<String> {
    public final File file;
    public final int kind;

    public FileLogMessage(File file, int kind) {
        this.file = file;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        return (kind == 2 ? "Unable to delete metadata file: " : "Unable to delete file: ") + file.getPath();
    }
}
