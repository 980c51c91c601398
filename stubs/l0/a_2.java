// Stand-in for a logging SDK's file checks (R8-merged lambda host l0.a_2).
package l0;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class a_2 {
    /** Whether a file is a folder. */
    public static final Function1<File, Boolean> l = File::isDirectory;

    private a_2() {
    }
}
