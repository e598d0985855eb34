/*
 * Wraps a MutableLiveData that takes a new value only when the comparator accepts it, and passes
 * each emitted value to every registered Observer. Each observer() call adds its own LiveData
 * subscription, and each subscription notifies the whole set.
 */
package ca.jalvabex.common.base.view.auto_v2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class ObservableData<T>(private val valueChanged: ValueChanged<T>) {

    private val observerSet = mutableSetOf<Observer<T>>()
    private var data: MutableLiveData<T> = MutableLiveData()

    fun observer(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
        observerSet.add(observer)
        data.observe(lifecycleOwner) {
            notifyValue(it)
        }
    }

    fun notifyValue(data: T) {
        observerSet.forEach {
            it.onChanged(data)
        }
    }

    fun setValue(data: T) {
        if (compareValue(data)) {
            this.data.value = data
        }
    }

    /**
     * An absent or null current value always accepts the new one. Otherwise the comparator
     * decides.
     */
    private fun compareValue(newValue: T): Boolean {
        return data.value?.let {
            valueChanged.compare(it, newValue)
        } ?: true
    }

    interface ValueChanged<T> {

        /**
         * Returning true lets the new value be stored and emitted.
         */
        fun compare(oldValue: T, newValue: T): Boolean
    }
}
