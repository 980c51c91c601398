// Stand-in for an R8-merged SDK dispatcher (monitoring SDK batch reader): the items of a batch file.
package app.di;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class FileLoader {
    /** The file's content as one item; none when it is empty or unreadable. */
    public List<byte[]> readItems(File file) {
        List<byte[]> items = new ArrayList<>();
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            if (data.length > 0) {
                items.add(data);
            }
        } catch (IOException | SecurityException ignored) {
        }
        return items;
    }
}
