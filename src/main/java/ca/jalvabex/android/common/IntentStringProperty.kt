/*
 * Reads a String extra for IntentProperty; a null bundle or an absent key yields null.
 */
package ca.jalvabex.android.common

import android.os.Bundle

class IntentStringProperty<V>(
    key: String? = null
) : IntentProperty<V, String?>(key) {

    override fun getValueFromIntent(bundle: Bundle?, key: String): String? {
        return bundle?.getString(key)
    }
}
