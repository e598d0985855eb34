package ca.jalvabex.common.ktx

import android.os.Bundle
import android.os.Parcelable

/**
 * The type argument is the value's type; it reads from any Activity or Fragment.
 */
class IntentParcelableProperty<T : Parcelable?>(
    key: String? = null
) : IntentProperty<Any?, T>(key) {

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun getValueFromIntent(bundle: Bundle?, key: String): T? {
        return bundle?.getParcelable<Parcelable>(key) as? T
    }
}
