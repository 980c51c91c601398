// Stand-in for a logging SDK's folder cleanup task (R8-renamed m0.f): the folder and the file mover.
package m0;

import java.io.File;

import app.storage.FileChecker;

public class f {
    public File b;
    public FileChecker c;
}
