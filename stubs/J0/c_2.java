// Stand-in for an R8-renamed crash SDK class (J0.c_2): the NDK crash handler and its report file.
package J0;

import java.io.File;

public class c_2 {
    /** The NDK crash report file. */
    public File k;
}
