/*
 * Reads a String extra from a Bundle for IntentProperty, falling back to a default.
 */
package ca.jalvabex.common.ktx

import android.os.Bundle

class IntentStringProperty<V>(
    key: String? = null,
    private val defaultValue: String? = null
) : IntentProperty<V, String>(key) {

    /**
     * A missing key gives [defaultValue].
     */
    override fun getValueFromIntent(bundle: Bundle?, key: String): String? {
        if (bundle == null || !bundle.containsKey(key)) return defaultValue
        // A key that is present but mapped to null also gives defaultValue, through getString's
        // fallback argument.
        return bundle.getString(key, defaultValue)
    }
}
