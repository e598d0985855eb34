/*
 * Reads a Serializable extra for IntentProperty; a null bundle or missing key yields null.
 */
package ca.jalvabex.android.common

import android.os.Bundle
import java.io.Serializable

class IntentSerializableProperty2<V, T : Serializable>(
    key: String? = null
) : IntentProperty<V, T?>(key) {

    /**
     * T is erased, so as? T does no runtime check and a value of another type reaches the caller
     * unchanged.
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun getValueFromIntent(bundle: Bundle?, key: String): T? {
        return (bundle?.getSerializable(key) as? T)
    }
}
