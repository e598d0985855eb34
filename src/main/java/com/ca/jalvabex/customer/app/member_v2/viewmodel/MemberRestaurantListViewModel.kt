/*
 * Passes filter tag ids through two LiveData channels. requestFilter and requestSetFilter each
 * push a tag id, and the matching observer method hands it to a callback bound to a lifecycle.
 */
package com.ca.jalvabex.customer.app.member_v2.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MemberRestaurantListViewModel : ViewModel() {

    private var filterLiveData = MutableLiveData<String>()

    private var resetFilterLiveData = MutableLiveData<String>()

    fun requestFilter(tagId: String) {
        // Setting value must happen on the main thread, and an observer added later still receives
        // the latest id once it is active.
        filterLiveData.value = tagId
    }

    fun requestFilterObserver(owner: LifecycleOwner, observer: (tagId: String) -> Unit) {
        filterLiveData.observe(owner) {
            observer(it)
        }
    }

    fun requestSetFilter(tagId: String) {
        resetFilterLiveData.value = tagId
    }

    fun requestSetFilterObserver(owner: LifecycleOwner, observer: (tagId: String) -> Unit) {
        resetFilterLiveData.observe(owner) {
            observer(it)
        }
    }
}
