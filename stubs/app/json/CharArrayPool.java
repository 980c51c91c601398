// Stand-in for an R8-merged SDK dispatcher (kotlinx.serialization char array pool): recycled char buffers up to a total size.
package app.json;

import java.util.ArrayDeque;

public final class CharArrayPool {
    public static final CharArrayPool instance = new CharArrayPool();
    public static final ArrayDeque<char[]> arrays = new ArrayDeque<>();
    public static final int maxCharsTotal = 1024 * 1024;
    public static int charsTotal;

    private CharArrayPool() {
    }
}
