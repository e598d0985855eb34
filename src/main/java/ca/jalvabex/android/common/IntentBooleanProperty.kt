/*
 * Reads a Boolean extra for IntentProperty, giving null rather than false when the key is absent.
 */
package ca.jalvabex.android.common

import android.os.Bundle

class IntentBooleanProperty<V>(
    key: String? = null
) : IntentProperty<V, Boolean?>(key) {

    override fun getValueFromIntent(bundle: Bundle?, key: String): Boolean? {
        return if (bundle?.containsKey(key) == true) bundle.getBoolean(key) else null
    }
}
