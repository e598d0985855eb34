/*
 * Backs the restaurant search start screen. It reads and clears the search history stored on the
 * device, and it fetches recommended keywords and a ranking list from the network. Database work
 * runs as Rx tasks through DbUtils and is registered with addSubscription. Those tasks are keyed
 * by the cached country code, wechatId, gridId and the view's language. Network calls go through
 * two lazily built use cases via ktxExecute, and each result is handed to the attached view.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.presenter

import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.base.usecase.ktxExecute
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.dao.AppDatabase
import com.ca.jalvabex.customer.dao.searchHistory.SearchRestaurantEntity
import ca.jalvabex.common.utils.DbUtils

import com.ca.jalvabex.customer.app.restaurantssearch.contact.RestaurantsRecommendContact
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantKeywordBean
import com.ca.jalvabex.customer.app.restaurantssearch.usecase.RankingListUseCase
import com.ca.jalvabex.customer.app.restaurantssearch.usecase.RestaurantsRecommendUseCase
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.domain.restaurant.search.request.RestaurantsRecommendRequestData

/**
 * 餐馆推荐&历史 Presenter
 */
class RestaurantsRecommendPresenter : BasePresenter<RestaurantsRecommendContact.View>(),
    RestaurantsRecommendContact.Presenter<RestaurantsRecommendContact.View> {

    /**
     * Each use case is built with the presenter's lifecycleOwnerCompat on first use, so nothing is
     * created until its request method is first called.
     */
    private val recommendUseCase: RestaurantsRecommendUseCase by lazy {
        RestaurantsRecommendUseCase(
            lifecycleOwnerCompat
        )
    }
    private val rankingListUseCase: RankingListUseCase by lazy {
        RankingListUseCase(
            lifecycleOwnerCompat
        )
    }

    /**
     * Read once from the view's activity on first access and then kept for the presenter's
     * lifetime. Both DAO methods return early when view is null, so that first access happens only
     * while a view is attached.
     */
    private val language by lazy {
        InternationalLanguageManager.getInstance()
            .getCachedLanguageType(view.getActivity())
    }

    override fun attachView(view: RestaurantsRecommendContact.View) {
        super<BasePresenter>.attachView(view)
    }

    override fun queryHistoryDao() {
        if (view == null) return
        addSubscription(DbUtils.runDbTaskForRxJava({
            // History is filtered by four keys: country code, wechatId as text, gridId and the
            // cached language. Only entries saved under the same combination come back.
            AppDatabase.getInstance(FTApplication.getApp()).searchRestaurantHistoryDao()
                .queryHistoryWithLanguage(
                    ApplicationMemory.getInstance().getCountryCode(),
                    ApplicationMemory.getInstance().wechatId.toString(),
                    ApplicationMemory.getInstance().gridId,
                    language
                )
        }, {
            // The entity list is mapped before it reaches the view. A null DAO result is passed
            // through as null rather than as an empty list.
            view?.updateHistoryKeyword(transitionHistoryKeyword(it))
        }))
    }

    /**
     * Null entries are dropped, and each remaining tag becomes a keyword marked "HISTORY". For
     * example, [A, null, B] yields two beans, while an empty input yields an empty list, not null.
     */
    private fun transitionHistoryKeyword(list: List<SearchRestaurantEntity?>?): MutableList<RestaurantKeywordBean>? {
        if (list == null) return null
        val resultList = ArrayList<RestaurantKeywordBean>()
        list.filterNotNull().forEach {
            resultList.add(RestaurantKeywordBean(it.tag, "HISTORY"))
        }
        return resultList
    }

    override fun deleteHistoryDao() {
        if (view == null) return
        addSubscription(DbUtils.runDbTaskForRxJava({
            // Passes the same four keys as queryHistoryDao, so the delete covers the set of rows
            // that query reads.
            AppDatabase.getInstance(view.getActivity()).searchRestaurantHistoryDao()
                .deleteHistoryWithLanguage(
                    ApplicationMemory.getInstance().getCountryCode(),
                    ApplicationMemory.getInstance().wechatId.toString(),
                    ApplicationMemory.getInstance().gridId,
                    language
                )
        }, {
            view.deleteHistorySuccess()
        }))
    }

    override fun requestRecommendKeyword(scene: String?, code: String?) {
        recommendUseCase.ktxExecute(RestaurantsRecommendRequestData(scene, code)) {
            // A null response or null data reaches the view as null. Otherwise toMutableList hands
            // the view a new mutable list.
            view?.updateRecommendKeyword(it?.data?.toMutableList())
        }
    }

    override fun requestRankingList() {
        // The ranking request takes no parameters, so null is passed as the request data.
        rankingListUseCase.ktxExecute(null) {
            view?.initRankingListView(it?.data?.toMutableList())
        }
    }
}
