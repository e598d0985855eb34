package com.ca.jalvabex.customer.app.p_restaurant.listpage.common.observer

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Setters write LiveData.value directly and must be called on the main thread. Observers fire only
 * while their owner is at least started and are removed when it is destroyed.
 */
class RestaurantsListViewModel : ViewModel() {

    /**
     * if show, show moveToTopButton
     */
    private var showMoveToTopLiveDate = MutableLiveData<Boolean>()

    /**
     * @param isShowMoveToTop: show moveToTopButton
     */
    fun showMoveToTopObservable(isShowMoveToTop: Boolean?) {
        showMoveToTopLiveDate.value = isShowMoveToTop
    }

    /**
     * observe event : show moveToTopButton
     */
    fun showMoveToTopObserver(owner: LifecycleOwner, observer: (Boolean) -> Unit) {
        showMoveToTopLiveDate.observe(owner) {
            observer.invoke(it)
        }
    }


    /**
     * move to top
     */
    private var clickMoveToTopLiveDate = MutableLiveData<String>()

    /**
     * when click move to top
     */
    fun clickMoveToTopObservable() {
        // The value is only a trigger. Each click notifies, even with an unchanged value, since
        // LiveData dispatches on every assignment.
        clickMoveToTopLiveDate.value =  CLICK_MOVE_TO_TOP
    }

    /**
     * observe event click move to top button
     */
    fun clickMoveToTopObserver(owner: LifecycleOwner, observer: () -> Unit) {
        // A newly registered owner receives the last click immediately, so the scroll to top can
        // repeat on re-subscribing.
        clickMoveToTopLiveDate.observe(owner) {
            observer.invoke()
        }
    }


    /**
     * container view of filter fragment container
     */
    private var filterContainerViewLiveDate = MutableLiveData<FrameLayout>()

    /**
     * set the filter container view
     */
    fun filterContainerViewObservable(containerView: FrameLayout) {
        filterContainerViewLiveDate.value = containerView
    }

    /**
     * get value of the filterContainerView
     */
    fun getFilterContainerView(): FrameLayout? {
        // Null until filterContainerViewObservable has been called.
        return filterContainerViewLiveDate.value
    }


    /**
     * pack up appbarLayout
     */
    private var appbarLayoutPackUpLiveDate = MutableLiveData<Boolean>()

    /**
     * post the pack up appbarLayout event
     */
    fun appbarLayoutPackUpObservable(unfold: Boolean) {
        appbarLayoutPackUpLiveDate.value = unfold
    }

    /**
     * observe event : Pack up the folded appbarLayout
     */
    fun appbarLayoutPackUpObserver(owner: LifecycleOwner, observer: (Boolean) -> Unit) {
        appbarLayoutPackUpLiveDate.observe(owner) {
            // Never null: only appbarLayoutPackUpObservable writes this private LiveData, with a
            // non-null Boolean.
            observer.invoke(it!!)
        }
    }


    /**
     * appbarLayout collapsed
     */
    private var appbarCollapsedLiveDate = MutableLiveData<Boolean>()

    /**
     * collapsed appbarLayout
     */
    fun appbarCollapsedObservable(collapsed: Boolean) {
        appbarCollapsedLiveDate.value = collapsed
    }

    /**
     * observe event, collapsed appbarLayout
     */
    fun appbarCollapsedObserver(owner: LifecycleOwner, observer: (Boolean) -> Unit) {
        appbarCollapsedLiveDate.observe(owner) {
            // Never null, for the same reason: the only setter takes a non-null Boolean.
            observer.invoke(it!!)
        }
    }


    /**
     * confirm when RestaurantsList load complete
     */
    private var restaurantsListCompleteLiveDate = MutableLiveData<Boolean>()


    /**
     * when RestaurantsList load complete
     */
    fun restaurantsListCompleteObservable(collapsed: Boolean) {
        restaurantsListCompleteLiveDate.value = collapsed
    }

    /**
     * observe event, recyclerview is ready
     */
    fun restaurantsListCompleteObserver(owner: LifecycleOwner, observer: (Boolean) -> Unit) {
        restaurantsListCompleteLiveDate.observe(owner) {
            observer.invoke(it!!)
        }
    }


    companion object{
        const val CLICK_MOVE_TO_TOP = "clickMoveToTop"
    }
}
