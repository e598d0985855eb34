/*
 * Reads an Int extra for IntentProperty; the containsKey check makes a missing key null rather
 * than 0.
 */
package ca.jalvabex.android.common

import android.os.Bundle

class IntentIntProperty<V>(
    key: String? = null
) : IntentProperty<V, Int?>(key) {

    override fun getValueFromIntent(bundle: Bundle?, key: String): Int? {
        return if (bundle?.containsKey(key) == true) bundle.getInt(key) else null
    }
}
