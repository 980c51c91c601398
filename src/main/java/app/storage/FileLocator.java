/*
 * Declares three methods that return a File: one takes a File, one takes a boolean, and one takes
 * no argument.
 */
package app.storage;

import java.io.File;

public interface FileLocator {
    File resolve(File file);

    File getDirectory(boolean flag);

    File getStorageDir();
}
