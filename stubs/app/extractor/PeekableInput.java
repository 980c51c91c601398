// Stand-in for an R8-merged SDK dispatcher (media3 ExtractorInput): peeks bytes without consuming them.
package app.extractor;

import java.io.IOException;

public interface PeekableInput {
    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;
}
