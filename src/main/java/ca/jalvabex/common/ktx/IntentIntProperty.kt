/*
 * Reads an Int extra from a Bundle for IntentProperty, falling back to a default.
 */
package ca.jalvabex.common.ktx

import android.os.Bundle

class IntentIntProperty<V>(
    key: String? = null,
    private val defaultValue: Int? = null
) : IntentProperty<V, Int>(key) {

    /**
     * A missing key gives [defaultValue].
     */
    override fun getValueFromIntent(bundle: Bundle?, key: String): Int? {
        // The key is checked first because getInt gives 0 for an absent key, which would hide
        // defaultValue.
        if (bundle == null || !bundle.containsKey(key)) return defaultValue
        return bundle.getInt(key)
    }
}
