/*
 * Backs delegated properties with values read from an activity's intent extras or a fragment's
 * arguments, keyed by the given key or else the property name, while subclasses decide how to read
 * the bundle.
 */
package ca.jalvabex.android.common

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

abstract class IntentProperty<V, T>(private val key: String? = null) {
    private fun getExtraName(property: KProperty<*>): String = key ?: property.name

    operator fun getValue(page: V, property: KProperty<*>): T? {
        return if (page is AppCompatActivity) {
            // Extract value from intent
            getValueFromIntent(page.intent?.extras, getExtraName(property))
        } else if (page is Fragment) {
            // Extract value from args
            getValueFromIntent(page.arguments, getExtraName(property))
        } else {
            // Other owner types yield null without reading any bundle.
            null
        }
    }

    operator fun setValue(activity: AppCompatActivity, property: KProperty<*>, value: T) = Unit

    abstract fun getValueFromIntent(bundle: Bundle?, key: String): T
}
