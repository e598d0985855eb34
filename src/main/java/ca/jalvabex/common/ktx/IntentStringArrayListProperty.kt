/*
 * Supplies an IntentProperty delegate with a string list read from the extras or arguments Bundle.
 * It gives null when the Bundle is absent.
 */
package ca.jalvabex.common.ktx

import android.os.Bundle

class IntentStringArrayListProperty<V>(
    key: String? = null
): IntentProperty<V, ArrayList<String>>(key) {

    override fun getValueFromIntent(bundle: Bundle?, key: String): ArrayList<String>? {
        return bundle?.getStringArrayList(key)
    }
}
