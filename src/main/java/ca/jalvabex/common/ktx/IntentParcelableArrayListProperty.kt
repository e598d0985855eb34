package ca.jalvabex.common.ktx

import android.os.Bundle
import android.os.Parcelable

class IntentParcelableArrayListProperty<V, E : Parcelable>(
    key: String? = null
): IntentProperty<V, ArrayList<E>>(
    key
) {

    /**
     * Returns null when the bundle is null or lacks this key.
     */
    override fun getValueFromIntent(bundle: Bundle?, key: String): ArrayList<E>? {
        return bundle?.getParcelableArrayList(key)
    }
}
