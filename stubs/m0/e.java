// Stand-in for a logging SDK's pending-files move task (R8-renamed m0.e): source and target folders and the file mover.
package m0;

import java.io.File;

import app.storage.FileChecker;

public class e {
    public File b;
    public File c;
    public FileChecker d;
}
