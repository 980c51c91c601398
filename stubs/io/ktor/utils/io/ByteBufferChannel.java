// Stand-in for ktor's byte channel over a buffer (io.ktor.utils.io.ByteBufferChannel): reads the buffer's bytes; j is its companion.
package io.ktor.utils.io;

import java.nio.ByteBuffer;

public class ByteBufferChannel implements r_2 {
    /** The companion object. */
    public static final class Companion {
    }

    public static final Companion j = new Companion();

    public final ByteBuffer content;

    public ByteBufferChannel(ByteBuffer content) {
        this.content = content;
    }
}
