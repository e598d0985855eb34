package com.ca.jalvabex.customer.app.p_restaurant.searchresult.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ca.jalvabex.model.restaurant.search.SearchResultBaseInfo

/**
 * Shares the search result the result page loaded with its tabs (e.g. the first tab's list) with
 * the tab fragments, so a tab shows it without asking again. Cleared on a new search.
 */
class SearchResultShareDataViewModel : ViewModel() {

    private val _searchResultCacheData = MutableLiveData<SearchResultBaseInfo?>()

    val searchResultCacheData: LiveData<SearchResultBaseInfo?>
        get() = _searchResultCacheData

    fun updateData(data: SearchResultBaseInfo) {
        _searchResultCacheData.value = data
    }

    fun clearData() {
        _searchResultCacheData.value = null
    }
}
