package com.ca.jalvabex.customer.app.rankinglist.observer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Each setter writes LiveData.value directly, so it must run on the main thread or LiveData
 * throws.
 */
class RankingListViewModel : ViewModel() {

    // title
    private var updateTitleLiveData = MutableLiveData<String>()

    /**
     * set the title value
     *
     * @param name : ranking title value
     */
    fun updateTitleObservable(name: String?) {
        updateTitleLiveData.value = name
    }

    /**
     * observe the value change of [updateTitleLiveData]
     *
     * @param owner    : used to observe
     * @param observer : Callback function when updateTitleLiveData values are monitored
     */
    fun updateTitleObserver(owner: LifecycleOwner, observer: (String) -> Unit) {
        updateTitleLiveData.observe(owner) {
            observer.invoke(it)
        }
    }


    // loading dialog
    private var showLoadingLiveData = MutableLiveData<String>()

    /**
     * post the show loading dialog event
     */
    fun showLoadingObservable() {
        // The string is only a trigger. Setting the same value again still notifies, because
        // LiveData dispatches on every assignment.
        showLoadingLiveData.value = SHOW_LOADING
    }

    /**
     * observe the show loading dialog event
     */
    fun showLoadingObserver(owner: LifecycleOwner, observer: () -> Unit) {
        // An owner that starts observing after an event was posted gets the last one at once, so
        // the callback can run again after re-subscribing.
        showLoadingLiveData.observe(owner) {
            observer.invoke()
        }
    }


    private var dismissDialogLiveData = MutableLiveData<String>()

    /**
     * close the loading dialog.
     */
    fun dismissLoadingObservable() {
        dismissDialogLiveData.value = DISMISS_LOADING
    }

    /**
     * observe the event turned off loading dialog
     */
    fun dismissLoadingObserver(owner: LifecycleOwner, observer: () -> Unit) {
        dismissDialogLiveData.observe(owner) {
            observer.invoke()
        }
    }


    // app bar expanded state
    private var appBarExpandedLiveData = MutableLiveData<Boolean>()

    /**
     * set whether the app bar is expanded
     */
    fun appBarExpandedObservable(expanded: Boolean) {
        appBarExpandedLiveData.value = expanded
    }

    /**
     * observe the app bar expanded state
     */
    fun appBarExpandedObserver(owner: LifecycleOwner, observer: (Boolean) -> Unit) {
        appBarExpandedLiveData.observe(owner) {
            // Never null: only appBarExpandedObservable writes this, with a non-null Boolean.
            observer.invoke(it!!)
        }
    }


    companion object {
        // event constants value
        const val SHOW_LOADING = "showLoading"
        const val DISMISS_LOADING = "dismissLoading"
    }
}
