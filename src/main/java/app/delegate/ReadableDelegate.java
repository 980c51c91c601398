/*
 * Contract for a Kotlin-style property delegate that supplies a property's value.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public interface ReadableDelegate {
   Object getValue(Object thisRef, KProperty property);
}
