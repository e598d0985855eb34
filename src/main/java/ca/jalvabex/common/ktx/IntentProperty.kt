/*
 * Backs a property delegate that reads a value once from an Activity's intent extras or a
 * Fragment's arguments and keeps it. The value is stored under the given key or, when no key is
 * given, the property name. Subclasses only choose how to read the Bundle.
 */
package ca.jalvabex.common.ktx

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import kotlin.reflect.KProperty

/**
 * Get nullable value from [getValueFromIntent] when you use delegate first time in Activity or Fragment.
 */
abstract class IntentProperty<V, T>(
    private val key: String? = null
) {

    private var data: T? = null

    private fun getExtraName(property: KProperty<*>) = key ?: property.name

    open operator fun getValue(page: V, property: KProperty<*>): T? {
        // A null result is never cached, so later reads check the Bundle again until a value is
        // found or set.
        if (data != null) return data
        if (page is AppCompatActivity) {
            data = getValueFromIntent(page.intent?.extras, getExtraName(property))
        }
        // A page that is neither kind reads null unless a value was set.
        if (page is Fragment) {
            data = getValueFromIntent(page.arguments, getExtraName(property))
        }
        return data
    }

    operator fun setValue(page: V, property: KProperty<*>, value: T?) {
        this.data = value
    }

    abstract fun getValueFromIntent(bundle: Bundle?, key: String): T?
}
