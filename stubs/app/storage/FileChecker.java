// Stand-in for a logging SDK's file mover (renamed app.storage.FileChecker): its logger and safe file deletion.
package app.storage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import Q3.u0_2;
import kotlin.io.FilesKt;

public class FileChecker {
    /** The logger file failures go to. */
    public Object a;

    /** Deletes file, and a folder with all it holds; true when it is gone. */
    public boolean a(File file) {
        return (Boolean) u0_2.u(file, false, a, FilesKt::deleteRecursively);
    }

    /** Deletes a single file; true when it was deleted. */
    public boolean delete(File file) {
        return file.delete();
    }

    /** Writes data to file, after what it holds with append, else in its place; true when written. */
    public boolean writeData(File file, byte[] data, boolean append) {
        try {
            Files.write(file.toPath(), data, StandardOpenOption.CREATE, StandardOpenOption.WRITE,
                    append ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING);
            return true;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }

    /** The file's bytes, or an empty array when it cannot be read. */
    public byte[] readData(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException | SecurityException e) {
            return new byte[0];
        }
    }
}
