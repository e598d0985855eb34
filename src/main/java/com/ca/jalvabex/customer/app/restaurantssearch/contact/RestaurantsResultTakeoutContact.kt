package com.ca.jalvabex.customer.app.restaurantssearch.contact

import android.app.Activity
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.ResultListPageModel
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean
import com.ca.jalvabex.customer.app.restaurants.model.SpellCheckVoBean
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems
import com.ca.jalvabex.model.restaurant.search.SearchResultBaseInfo

/**
 *
 * 餐厅搜索结果 外卖页面 Contact
 *
 */
interface RestaurantsResultTakeoutContact {

    /**
     * The presenter reads filter state from the view through isHaveFilter, paramModel and
     * getSelectedItems, and reads cached results through getCacheData (null when nothing is cached).
     * Load-more failure and end of data are reported separately through loadMoreFail
     * and loadMoreEnd.
     */
    interface View : IView {
        /**
         * 获取 cacheData
         */
        fun getCacheData(): SearchResultBaseInfo?

        /**
         * 刷新 spellCheckVo 保存页面数据
         * @param spellCheckVo 服务器返回的数据model
         */
        fun showSpellCheck(spellCheckVo: SpellCheckVoBean?)


        /**
         * 刷新 筛选选择数据
         * @param selectBeanList 服务器返回的数据model
         */
        fun updateRestaurantFilter(selectBeanList: List<RestaurantFilterBean>?)

        /**
         * 保存历史搜索词
         */
        fun saveHistoryKeyword(isHaveSearchResult: Boolean)

        /**
         * 展示 搜索结果页面 空页面
         */
        fun showSearchViewEmpty()

        /**
         * 展示 搜索结果页面 服务器出错页面
         */
        fun showServerError()

        /**
         * 是否有选择的 filter 筛选项
         */
        fun isHaveFilter(): Boolean

        /**
         * 获取 filter 的 请求参数数据
         */
        val paramModel: ResultListPageModel?

        /**
         * 获取 filter 选中的数据
         */
        fun getSelectedItems(): List<RestaurantListSelectedFilterItems>

        /**
         * 加载更多 失败 操作
         */
        fun loadMoreFail()

        /**
         *  加载更多时 判断 是否还有更多数据
         */
        fun loadMoreEnd(isEnd: Boolean)

        /**
         * 移动页面到Recyclerview到顶部
         */
        fun moveToTop()

        /**
         * 获取 activity
         */
        fun getActivity(): Activity?
    }

    /**
     * With no arguments, requestResultAndRecommendRestaurantsData sends the selected filters,
     * shows loading and skips the cache. isShowLoading is nullable, so callers may pass null.
     * refreshResultAndRecommendRestaurantsData also moves the list back to the top.
     */
    interface Presenter<V : View> : IPresenter<V> {

        /**
         *  请求 filter 数据
         */
        fun requestFilter()

        /**
         * 请求 搜索结果 + 推荐餐厅数据
         *
         * @param [isEmptyFilter] 是否不携带传给后台的 filter 参数
         * @param [isShowLoading] 是否显示 loading
         * @param [useCacheData] 是否使用缓存数据
         *  @see View getCacheData
         */
        fun requestResultAndRecommendRestaurantsData(isEmptyFilter: Boolean = false, isShowLoading: Boolean? = true, useCacheData: Boolean = false)

        /**
         * 刷新 搜索结果+推荐门店 数据 并回到顶部
         */
        fun refreshResultAndRecommendRestaurantsData()

        /**
         * 搜索结果（最底层）餐厅列表 加载更多
         */
        fun loadMoreRestaurantList()
    }
}
