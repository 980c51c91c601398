/*
 * Header collection that can be extended: values are appended per name and read back as entries,
 * names or per-name lists.
 */
package app.coroutines;

import java.util.List;
import java.util.Set;

public interface MutableHeaders {

    void append(String str, Iterable iterable);

    Set entries();

    List getAll(String str);

    Set names();
}
