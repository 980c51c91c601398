/*
 * Stores one value behind a Kotlin property delegate, and each write lets beforeChange veto it
 * before the value is stored and afterChange is told the old and new values.
 */
package app.delegate

import kotlin.reflect.KProperty

abstract class ObservableProperty(initialValue: Any?) : WritableDelegate {
    private var value: Any? = initialValue

    open fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean = true

    override fun getValue(thisRef: Any?, property: KProperty<*>) = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val oldValue = this.value
        // A false return leaves the stored value unchanged and skips afterChange.
        if (!beforeChange(property, oldValue, value)) return
        this.value = value
        afterChange(property, oldValue, value)
    }

    abstract fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?)

    override fun toString(): String = "ObservableProperty(value=$value)"
}
