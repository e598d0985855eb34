package com.ca.jalvabex.customer.app.restaurantssearch.contact

import androidx.fragment.app.FragmentActivity
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.restaurantssearch.model.RankingListBean
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantKeywordBean

/**
 *
 * 搜索推荐 页面Contact
 *
 */
interface RestaurantsRecommendContact {

    /**
     * Every list argument is nullable, so implementations must handle null as well as empty lists.
     */
    interface View : IView{
        /**
         * Exposed as a FragmentActivity rather than a plain Activity. A function, so that the
         * fragment's own (final) getActivity() implements it; null while the fragment is detached.
         */
        fun getActivity(): FragmentActivity?

        /**
         * 排行榜数据 初始化
         * @param rankingList 服务器返回的数据model
         */
        fun initRankingListView(rankingList: MutableList<RankingListBean>?)

        /**
         * 更新 热门搜索 数据
         */
        fun updateRecommendKeyword(keywordList: MutableList<RestaurantKeywordBean>?)

        /**
         * 更新 全部历史搜索 数据
         */
        fun updateHistoryKeyword(keywordList: MutableList<RestaurantKeywordBean>?)

        /**
         * 全部删除历史搜索 成功 操作
         */
        fun deleteHistorySuccess()
    }

    /**
     * requestRecommendKeyword may be called with no arguments; scene and code then default to
     * null.
     */
    interface Presenter<V: View> : IPresenter<V>{
        /**
         * 请求 排行榜 数据
         */
        fun requestRankingList()

        /**
         * 请求 热门搜索 数据
         */
        fun requestRecommendKeyword(scene: String? = null, code: String? = null)

        /**
         * 查询 历史搜索 数据
         */
        fun queryHistoryDao()

        /**
         * 全部删除 历史搜索 数据
         */
        fun deleteHistoryDao()
    }
}
