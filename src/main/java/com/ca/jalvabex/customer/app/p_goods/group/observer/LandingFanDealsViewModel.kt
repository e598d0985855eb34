/*
 * Passes page-level signals between components that share this ViewModel: the app bar's expanded
 * flag, its collapse state and a refresh request. Each signal lives in its own LiveData, which the
 * ...Observable setters write and the lifecycle-bound ...Observer registrations read.
 */
package com.ca.jalvabex.customer.app.p_goods.group.observer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ca.jalvabex.customer.widget.AppBarStateChangeListener

/**
 * app bar展开的监听类
 */
class LandingFanDealsViewModel : ViewModel() {

    private var appBarExpandedLiveData = MutableLiveData<Boolean>()
    private var appBarStatusLiveData = MutableLiveData<AppBarStateChangeListener.State>()
    private var refreshLandingFanDealsLiveData = MutableLiveData<Boolean>()

    /**
     * The value must be set on the main thread. Observers already registered receive it while
     * their owner is active.
     */
    fun appBarExpandedObservable(expanded: Boolean) {
        appBarExpandedLiveData.value = expanded
    }

    fun appBarExpandedObserver(
        owner: LifecycleOwner,
        observer: (expanded: Boolean) -> Unit
    ) {
        // An observer registered late still receives the last value set, if there is one.
        appBarExpandedLiveData.observe(owner, { observer(it) })
    }

    fun appBarStatusObservable(state: AppBarStateChangeListener.State) {
        appBarStatusLiveData.value = state
    }

    fun appBarStatusObserver(
        owner: LifecycleOwner,
        observer: (state: AppBarStateChangeListener.State) -> Unit
    ) {
        appBarStatusLiveData.observe(owner, { observer(it) })
    }

    fun startRefreshObservable(refresh: Boolean) {
        refreshLandingFanDealsLiveData.value = refresh
    }

    fun refreshObserver(owner: LifecycleOwner, observer: (refresh: Boolean) -> Unit) {
        refreshLandingFanDealsLiveData.observe(owner, { observer(it) })
    }

}
