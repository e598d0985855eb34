package com.ca.jalvabex.customer.app.restaurantssearch.contact

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.model.restaurant.search.SearchResultBaseInfo
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

/**
 *
 * 餐厅搜索结果 本地生活页面 Contact
 *
 */
interface RestaurantsResultLocalLifeContact {

    /**
     * The getters return null when the page has no value for them. Results come either as a full
     * refresh or as items appended by load more.
     */
    interface View : IView {

        /**
         * 获取 搜索词
         */
        fun getSearchKeyword(): String?

        /**
         * 获取 themeCode
         */
        fun getThemeCode(): String?

        /**
         *
         * 获取 CacheData
         */
        fun getCacheData(): SearchResultBaseInfo?

        /**
         *
         * 获取 entranceSource
         */
        fun getEntranceSource(): String?

        /**
         * 刷新 搜索结果 数据
         * @param listData 本地生活请求返回的list数据
         */
        fun refreshSearchResult(listData: List<MultiTypeItemData<*>>)

        /**
         * 保存历史搜索词
         */
        fun saveHistoryKeyword(isHaveSearchResult: Boolean)

        /**
         * 加载更多 搜索结果 数据
         * @param listData 本地生活请求返回的list数据
         */
        fun loadMoreSearchResult(listData: List<MultiTypeItemData<*>>)

        /**
         * 展示 搜索结果页面 空页面
         */
        fun showEmptyView()

        /**
         * 展示 搜索结果页面 服务器出错页面
         */
        fun showServerError()

        /**
         *  加载更多时 判断 是否还有更多数据
         */
        fun loadMoreEnd(isEnd: Boolean)

    }

    /**
     * requestLocalLifeData makes a request by default. With useCacheData true it uses
     * View.getCacheData instead. convertAndReportTrackerEvent takes only the items currently
     * visible.
     */
    interface Presenter : IPresenter<View>{

        /**
         * 请求 本地生活搜索结果 数据
         *
         * @param [useCacheData] 是否使用缓存数据
         *  @see View getCacheData
         */
        fun requestLocalLifeData(useCacheData: Boolean = false)

        /**
         * 本地生活搜索结果 加载更多
         */
        fun loadMoreLocalLifeData()

        /**
         * 转换和上报数据
         * @param visibleList 当前可见的view集合数据
         */
        fun convertAndReportTrackerEvent(visibleList: List<MultiTypeItemData<*>>)

    }

}
