/*
 * Reads a Parcelable array from an Activity's intent extras or a Fragment's arguments for an
 * IntentProperty delegate.
 */
package ca.jalvabex.common.ktx

import android.os.Bundle
import android.os.Parcelable

class IntentParcelableArrayProperty<V>(
    key: String? = null
): IntentProperty<V, Array<Parcelable>>(
   key
) {

    override fun getValueFromIntent(bundle: Bundle?, key: String): Array<Parcelable>? {
        return bundle?.getParcelableArray(key)
    }
}
