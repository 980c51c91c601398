/*
 * Extends the read contract so that a delegate can also store a property's new value.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public interface WritableDelegate extends ReadableDelegate {
   void setValue(Object thisRef, KProperty property, Object value);
}
