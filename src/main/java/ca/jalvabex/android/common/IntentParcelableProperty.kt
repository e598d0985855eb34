/*
 * Reads one Parcelable extra for IntentProperty; a null bundle, missing key or null value yields
 * null.
 */
package ca.jalvabex.android.common

import android.os.Bundle
import android.os.Parcelable

class IntentParcelableProperty<T : Parcelable?>(
    key: String? = null
) : IntentProperty<Any?, T?>(key) {

    /**
     * T is erased, so as? T does no runtime check and another Parcelable type reaches the caller
     * unchanged.
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun getValueFromIntent(bundle: Bundle?, key: String): T? {
        return (bundle?.getParcelable<Parcelable>(key) as? T)
    }
}
