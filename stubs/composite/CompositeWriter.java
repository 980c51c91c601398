// Stand-in for kotlinx.serialization's composite encoder (renamed composite.CompositeWriter): hands on to the library's CompositeEncoder.
package composite;

import kotlinx.serialization.encoding.CompositeEncoder;

public interface CompositeWriter extends CompositeEncoder {
}
