package com.ca.jalvabex.customer.app.restaurantdetail.observer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the goods search page of a restaurant and its fragments (search box, suggestions,
 * history/recommend, results): the box posts the typed and submitted keywords, the fragments
 * post back what the box and the page must show.
 */
class GoodsSearchViewModel2 : ViewModel() {

    /** Keywords being typed, for the suggestions. */
    val mKeywordsLiveData = MutableLiveData<String?>()

    /** A keyword picked from the suggestions or history, to search right away. */
    val mNotifySearchLiveData = MutableLiveData<String?>()

    /** Keyword of the result list; the results fragment searches it. */
    val updateResultKeywordLiveDate = MutableLiveData<String?>()

    /** The result list is emptied before a new search shows it. */
    val cleanResultGoodsListLiveDate = MutableLiveData<Boolean>()

    /** A searched keyword to add to the search history. */
    val updateHistoryViewLiveDate = MutableLiveData<String>()

    /** true shows the keyboard on the search box, false hides it. */
    val changeInputViewFocusLiveDate = MutableLiveData<Boolean>()

    /** Whether the page shows its mini shop cart bar (only with the results). */
    val mDisplayShopCartLayoutLiveData = MutableLiveData<Boolean>()
}
