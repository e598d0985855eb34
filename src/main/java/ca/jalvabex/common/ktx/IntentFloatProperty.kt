/*
 * Reads a Float extra from a Bundle for IntentProperty, falling back to a default.
 */
package ca.jalvabex.common.ktx

import android.os.Bundle

class IntentFloatProperty<V>(
    key: String? = null,
    private val defaultValue: Float? = null
) : IntentProperty<V, Float>(key) {

    /**
     * A missing key gives [defaultValue].
     */
    override fun getValueFromIntent(bundle: Bundle?, key: String): Float? {
        // The key is checked first because getFloat gives 0.0f for an absent key, which would hide
        // defaultValue.
        if (bundle == null || !bundle.containsKey(key)) return defaultValue
        return bundle.getFloat(key)
    }
}
