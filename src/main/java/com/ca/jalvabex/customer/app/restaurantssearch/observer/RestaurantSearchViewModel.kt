/*
 * Holds one MutableLiveData channel per event so that screens sharing this ViewModel can signal
 * each other. Each channel has a setter that publishes a value and an observer method that
 * registers a callback tied to a LifecycleOwner. LiveData keeps the last value, so an observer
 * that registers later receives the most recent value at once. Setters use setValue, which must be
 * called on the main thread. Setting the same value twice delivers it twice, because LiveData does
 * not remove duplicates.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.observer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.ResultListPageModel
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantSearchBannerBean

class RestaurantSearchViewModel : ViewModel() {

    /**
     * Carries the keyword for which the associate list should be requested.
     */
    private val associateListLiveData = MutableLiveData<RestaurantSearchKeywordBean>()

    fun requestAssociateList(keywordBean: RestaurantSearchKeywordBean) {
        associateListLiveData.value = keywordBean
    }

    /**
     * The callback runs only while the owner is at least started, and it is removed automatically
     * when the owner is destroyed.
     */
    fun requestAssociateListObserver(
        owner: LifecycleOwner,
        observer: (RestaurantSearchKeywordBean) -> Unit
    ) {
        associateListLiveData.observe(owner) { observer.invoke(it) }
    }

    /**
     * Signals that the result view should be shown and the restaurant list requested for this
     * keyword.
     */
    private val showResultLiveData = MutableLiveData<RestaurantSearchKeywordBean>()

    fun showResultAndRequestRestaurantsList(keywordBean: RestaurantSearchKeywordBean) {
        showResultLiveData.value = keywordBean
    }

    fun showResultAndRequestRestaurantsListObserver(
            owner: LifecycleOwner,
            observer: (RestaurantSearchKeywordBean) -> Unit
    ) {
        showResultLiveData.observe(owner) { observer.invoke(it) }
    }

    /**
     * Carries the keyword bean from a keyword click.
     */
    private val keywordLiveData = MutableLiveData<RestaurantSearchKeywordBean>()

    fun keywordClickObservable(keywordBean: RestaurantSearchKeywordBean) {
        keywordLiveData.value = keywordBean
    }

    fun keywordClickObserver(
        owner: LifecycleOwner,
        observer: (RestaurantSearchKeywordBean) -> Unit
    ) {
        keywordLiveData.observe(owner) { observer.invoke(it) }
    }

    /**
     * Asks observers to load the restaurant list for the given keyword bean.
     */
    private val requestRestaurantsListLiveData = MutableLiveData<RestaurantSearchKeywordBean>()

    fun requestRestaurantsListObservable(keywordBean: RestaurantSearchKeywordBean) {
        requestRestaurantsListLiveData.value = keywordBean
    }

    fun requestRestaurantsListObserver(
        owner: LifecycleOwner,
        observer: (RestaurantSearchKeywordBean) -> Unit
    ) {
        requestRestaurantsListLiveData.observe(owner) { observer.invoke(it) }
    }

    /**
     * Carries the keyword to store in search history.
     */
    private val saveKeywordLiveDate = MutableLiveData<String>()

    /**
     * Calling this without an argument publishes an empty string; an explicit null is delivered to
     * observers as null.
     */
    fun saveHistoryKeywordObservable(keyword: String? = "") {
        saveKeywordLiveDate.value = keyword
    }

    fun saveHistoryKeywordObserver(
        owner: LifecycleOwner,
        observer: (String?) -> Unit
    ) {
        saveKeywordLiveDate.observe(owner) { observer.invoke(it) }
    }

    /**
     * Carries the new keyword text, which may be null.
     */
    private val changeKeywordLiveData = MutableLiveData<String>()

    fun changeKeywordObservable(keyword: String?) {
        changeKeywordLiveData.value = keyword
    }

    fun changeKeywordObserver(
        owner: LifecycleOwner,
        observer: (String?) -> Unit
    ) {
        changeKeywordLiveData.observe(owner) { observer.invoke(it) }
    }

    /**
     * Tells observers to refresh the history view for the given keyword.
     */
    private val updateHistoryViewLiveDate = MutableLiveData<String>()

    fun updateHistoryViewObservable(keyword: String?) {
        updateHistoryViewLiveDate.value = keyword
    }

    fun updateHistoryViewObserver(
        owner: LifecycleOwner,
        observer: (String?) -> Unit
    ) {
        updateHistoryViewLiveDate.observe(owner) { observer.invoke(it) }
    }

    /**
     * Carries the page model for a search-result list request.
     */
    private val requestSearchResultListLiveDate = MutableLiveData<ResultListPageModel>()

    fun requestSearchResultListObservable(model: ResultListPageModel) {
        requestSearchResultListLiveDate.value = model
    }

    fun requestSearchResultListObserver(
        owner: LifecycleOwner,
        observer: (ResultListPageModel) -> Unit
    ) {
        requestSearchResultListLiveDate.observe(owner) { observer.invoke(it) }
    }

    /**
     * Carries the banner bean for a banner request.
     */
    private val requestBannerResultListLiveDate = MutableLiveData<RestaurantSearchBannerBean>()

    fun requestBannerResultObservable(model: RestaurantSearchBannerBean) {
        requestBannerResultListLiveDate.value = model
    }

    fun requestBannerResultObserver(
        owner: LifecycleOwner,
        observer: (RestaurantSearchBannerBean) -> Unit
    ) {
        requestBannerResultListLiveDate.observe(owner) { observer.invoke(it) }
    }

    /**
     * Carries the banner widget state; publishing null passes null through to observers.
     */
    private val restaurantSearchBannerStatusLiveData = MutableLiveData<RestaurantSearchBannerWidgetModel>()

    fun restaurantSearchBannerStatusObservable(model: RestaurantSearchBannerWidgetModel?) {
        restaurantSearchBannerStatusLiveData.value = model
    }

    fun restaurantSearchBannerStatusObserver(
        owner: LifecycleOwner,
        observer: (RestaurantSearchBannerWidgetModel?) -> Unit
    ) {
        restaurantSearchBannerStatusLiveData.observe(owner) { observer.invoke(it) }
    }

    /**
     * Carries the list-complete flag, forwarded unchanged to observers.
     */
    private val restaurantsListCompleteLiveDate = MutableLiveData<Boolean>()

    fun restaurantsListCompleteObservable(collapsed: Boolean) {
        restaurantsListCompleteLiveDate.value = collapsed
    }

    fun restaurantsListCompleteObserver(
        owner: LifecycleOwner,
        observer: (Boolean) -> Unit
    ) {
        restaurantsListCompleteLiveDate.observe(owner) { observer.invoke(it) }
    }

    /**
     * Carries the flag that controls whether recommendations are shown.
     */
    private val showRecommendLiveData = MutableLiveData<Boolean>()

    fun showRecommendObservable(collapsed: Boolean) {
        showRecommendLiveData.value = collapsed
    }

    fun showRecommendObserver(
        owner: LifecycleOwner,
        observer: (Boolean) -> Unit
    ) {
        showRecommendLiveData.observe(owner) { observer.invoke(it) }
    }
}
