// Stand-in for kotlinx.serialization's composite decoder (renamed composite.CompositeReader): hands on to the library's CompositeDecoder.
package composite;

import kotlinx.serialization.encoding.CompositeDecoder;

public interface CompositeReader extends CompositeDecoder {
}
