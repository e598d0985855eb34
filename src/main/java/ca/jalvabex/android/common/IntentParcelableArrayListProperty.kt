/*
 * Reads an ArrayList of Parcelable extras for IntentProperty; a null bundle or a missing key
 * yields null.
 */
package ca.jalvabex.android.common

import android.os.Bundle
import android.os.Parcelable

class IntentParcelableArrayListProperty<E : Parcelable>(
    key: String? = null
) : IntentProperty<Any?, ArrayList<E>?>(key) {

    /**
     * The untyped getter takes no class argument, so element type E is not checked at runtime.
     */
    @Suppress("DEPRECATION")
    override fun getValueFromIntent(bundle: Bundle?, key: String): ArrayList<E>? {
        return bundle?.getParcelableArrayList(key)
    }
}
