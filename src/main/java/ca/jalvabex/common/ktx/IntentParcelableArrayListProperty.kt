package ca.jalvabex.common.ktx

import android.os.Bundle
import android.os.Parcelable

import kotlin.reflect.KProperty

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

    /**
     * Never null: a missing list reads as an empty one, which is kept so that later reads and
     * changes share it.
     */
    override fun getValue(page: V, property: KProperty<*>): ArrayList<E> =
        super.getValue(page, property) ?: ArrayList<E>().also { setValue(page, property, it) }
}
