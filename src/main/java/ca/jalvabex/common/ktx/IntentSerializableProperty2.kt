/*
 * Reads a Serializable value for an IntentProperty delegate and casts it to the delegate's type.
 * It gives null when the Bundle is missing.
 */
package ca.jalvabex.common.ktx

import android.os.Bundle

import java.io.Serializable

class IntentSerializableProperty2<V, T : Serializable>(
    key: String? = null
) : IntentProperty<V, T>(key) {

    override fun getValueFromIntent(bundle: Bundle?, key: String): T? {
        return bundle?.getSerializable(key) as? T
    }
}
