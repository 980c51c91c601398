/*
 * Read-only header view offering lookup by name, listing of names and entries, an emptiness check,
 * a case-sensitivity flag and copying into a ComposableContent.
 */
package app.coroutines;

import functions.ComposableContent;

import java.util.List;
import java.util.Set;

public interface ReadOnlyHeaders {

    void appendTo(ComposableContent body);

    Set entries();

    String get(String str);

    List getAll(String str);

    boolean isCaseInsensitive();

    boolean isEmpty();

    Set names();
}
