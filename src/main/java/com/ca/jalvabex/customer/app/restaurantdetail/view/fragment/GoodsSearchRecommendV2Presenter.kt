/*
 * Loads, deletes and saves a restaurant's goods search history in the local database, and fetches
 * recommended words through a use case. Each database call is scoped by country code, restaurant
 * id and cached language. Each one runs through DbUtils.runDbTaskForRxJava, with its subscription
 * registered via addSubscription. Results go back to the view through its callbacks. Recommended
 * words come from MarketGoodsHotWordUseCase, bound to lifecycleOwnerCompat.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.fragment

import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.base.usecase.ktxExecute
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.dao.AppDatabase
import ca.jalvabex.common.utils.DbUtils

import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantKeywordBean
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.dao.searchHistory.SearchGoodsEntity

import com.ca.jalvabex.customer.app.restaurantdetail.usecase.MarketGoodsHotWordUseCase

class GoodsSearchRecommendV2Presenter :
    BasePresenter<GoodsSearchRecommendV2IView>(), GoodsSearchRecommendV2IPresenter {
    private val recommendUseCase by lazy { MarketGoodsHotWordUseCase(lifecycleOwnerCompat) }
    /**
     * Resolved once, on the first database call, from the view's context. Later calls reuse it, so
     * history keeps the language cached at that moment.
     */
    private val language: String by lazy {
        InternationalLanguageManager.getInstance().getCachedLanguageType(mView?.getmContext())
    }
    override fun queryHistoryDao(restaurantId: String?) {
        addSubscription(DbUtils.runDbTaskForRxJava({
            AppDatabase.getInstance(FTApplication.getApp()).searchGoodsHistoryDao()
                .queryHistoryWithRestaurantId(
                    countryCode = ApplicationMemory.getInstance()
                        .getCountryCode(),
                    restaurantId = restaurantId,
                    language = language
                )
        }, { it ->
            getView()?.updateHistoryKeyword(transitionHistoryKeyword(it))
        }))
    }

    /**
     * Keeps non-null entities and turns each tag into a keyword bean of type "HISTORY". A null
     * list stays null, so the view gets null rather than an empty list.
     */
    private fun transitionHistoryKeyword(list: MutableList<SearchGoodsEntity>?): List<RestaurantKeywordBean>? {
        return list?.filterNotNull()
            ?.map { RestaurantKeywordBean(it.tag, "HISTORY") }
            ?.toMutableList()
    }

    override fun deleteHistoryDao(restaurantId: String?) {
        addSubscription(DbUtils.runDbTaskForRxJava({
            AppDatabase.getInstance(FTApplication.getApp()).searchGoodsHistoryDao()
                .deleteHistoryWithRestaurantId(
                    countryCode = ApplicationMemory.getInstance()
                        .getCountryCode(),
                    restaurantId = restaurantId,
                    language = language
                )
        }, {
            getView()!!.deleteHistorySuccess()
        }))

    }

    override fun requestRecommendKeyword(restaurantId: String?) {
        // A null response yields a null list for the view.
        recommendUseCase.ktxExecute(MarketGoodsHotWordUseCase.MarketGoodsHotWordRequest(restaurantId)) {
            getView()?.updateRecommendKeyword(it?.data)
        }
    }

    override fun saveHistoryKeyword(keyword: String, restaurantId: String?) {
        // Whitespace-only input is not stored; for example "  " trims to empty and returns here.
        // Non-blank keywords are stored trimmed.
        if (keyword.trim().isEmpty()) {
            return
        }
        addSubscription(DbUtils.runDbTaskForRxJava<Any>({
            AppDatabase.getInstance(FTApplication.getApp()).searchGoodsHistoryDao()
                .updateKeyword(
                    countryCode = ApplicationMemory.getInstance()
                        .getCountryCode(),
                    restaurantId = restaurantId,
                    language = language,
                    mTimeStamp = System.currentTimeMillis(),
                    searchKey = keyword.trim()
                )
            // Nothing needs delivering, so the task returns null and the success callback is
            // empty.
            null
        }, {}))
    }
}
