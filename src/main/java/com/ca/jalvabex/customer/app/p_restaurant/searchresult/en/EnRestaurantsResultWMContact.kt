/*
 * Defines the contract between the search result page's presenter and its view. The presenter
 * loads the first page of results with recommendations, further pages and the filter options, and
 * turns visible rows into tracking events. The view feeds it the selected filters and any cached
 * result, and receives row lists, paging state, empty or error pages and a spell-check suggestion.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.ResultListPageModel
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean
import com.ca.jalvabex.customer.app.restaurants.model.SpellCheckVoBean
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems
import com.ca.jalvabex.model.restaurant.search.SearchResultBaseInfo

/**
 * 搜索结果页相关
 */
interface EnRestaurantsResultWMContact {
    interface Presenter : IPresenter<View> {

        /**
         * Defaults declared here apply to every implementation, because an overriding function may
         * not declare defaults of its own.
         */
        fun requestResultAndRecommendRestaurantsData(
            pageModel: ResultListPageModel?,
            isEmptyFilter: Boolean = false,
            isRefresh: Boolean? = false,
            isShowLoading: Boolean? = true,
            useCacheData: Boolean? = false
        )

        /**
         * Takes only the page model, so the filter, refresh, loading and cache options of the
         * first request have no counterpart when paging.
         */
        fun loadMoreRestaurantList(pageModel:ResultListPageModel?)

        fun requestFilter(pageModel: ResultListPageModel?)

        fun convertAndReportTrackerEvent(visibleList: List<EnHomeInformationModuleBean>?,pageModel: ResultListPageModel?)


    }

    interface View : IView {

        fun getSelectedItems(): List<RestaurantListSelectedFilterItems>?

        fun isHaveFilter(): Boolean

        fun getCacheData(): SearchResultBaseInfo?

        fun updateRestaurantFilter(selectBeanList: List<RestaurantFilterBean>?)

        fun refreshSearchResult(informationList: List<EnHomeInformationModuleBean>)

        fun loadMoreSearchResult(informationList: List<EnHomeInformationModuleBean>)

        fun loadMoreFinish( hasNext:Boolean)

        fun showEmptyPage()

        fun showServerErrorPage()

        fun showSpellCheck(spellCheckVo: SpellCheckVoBean?)

    }
}
