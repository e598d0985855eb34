/*
 * Passes search events between views that share this ViewModel: a keyword to save, a changed
 * keyword, a shortcut keyword and an input focus flag. Each event has a method that sets its
 * LiveData and a method that registers a lifecycle-bound observer, which receives the value
 * unwrapped to non-null. LiveData keeps its last value, so an observer registered after a set gets
 * that value at once.
 */
package com.ca.jalvabex.android.orders.list.observer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

internal class OrderHistorySearchViewModel : ViewModel() {

    private var saveKeywordLiveDate = MutableLiveData<String?>()

    private var changeKeywordLiveDate = MutableLiveData<String?>()

    private var shortcutKeywordLiveDate = MutableLiveData<String?>()

    /**
     * Unlike the keyword holders this one is public, so callers can set or observe it without the
     * two methods below.
     */
    val changeInputViewFocusLiveDate = MutableLiveData<Boolean?>()

    fun saveKeywordObservable(keyword: String) {
        // Setting value must happen on the main thread, and observers are called before this
        // returns if their owner is active.
        saveKeywordLiveDate.value = keyword
    }

    fun saveKeywordObserver(owner: LifecycleOwner, observer: (keyword: String) -> Unit) {
        saveKeywordLiveDate.observe(owner) {
            // The values reach this LiveData only through non-null parameters in this class, which
            // is what the !! relies on.
            observer(it!!)
        }
    }

    fun changeKeywordObservable(keyword: String) {
        changeKeywordLiveDate.value = keyword
    }

    fun changeKeywordObserver(owner: LifecycleOwner, observer: (keyword: String) -> Unit) {
        changeKeywordLiveDate.observe(owner) {
            observer(it!!)
        }
    }

    fun shortcutKeywordObservable(keyword: String) {
        shortcutKeywordLiveDate.value = keyword
    }

    fun shortcutKeywordObserver(owner: LifecycleOwner, observer: (keyword: String) -> Unit) {
        shortcutKeywordLiveDate.observe(owner) {
            observer(it!!)
        }
    }

    fun changeInputViewFocusObservable(isClearFocus: Boolean) {
        changeInputViewFocusLiveDate.value = isClearFocus
    }

    fun changeInputViewFocusObserver(owner: LifecycleOwner, observer: (isClearFocus: Boolean) -> Unit) {
        changeInputViewFocusLiveDate.observe(owner) {
            observer(it!!)
        }
    }
}
