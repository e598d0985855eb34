/*
 * Reads a Boolean extra from a Bundle for IntentProperty, falling back to a default.
 */
package ca.jalvabex.common.ktx

import android.os.Bundle

class IntentBooleanProperty<V>(
    key: String? = null,
    private val defaultValue: Boolean? = null
) : IntentProperty<V, Boolean>(key) {

    /**
     * A missing key gives [defaultValue].
     */
    override fun getValueFromIntent(bundle: Bundle?, key: String): Boolean? {
        // The key is checked first because getBoolean gives false for an absent key, which would
        // hide defaultValue.
        if (bundle == null || !bundle.containsKey(key)) return defaultValue
        return bundle.getBoolean(key)
    }
}
