/*
 * Declares the MVP contract for the goods search result screen. The Presenter runs a first query
 * by keyword, category filter type and filter list, then pages further with loadMoreGoodList,
 * which takes only the filters and no keyword. The View gets the first page through
 * loadGoodsDataComplete with the keyword passed back, and later pages through
 * loadMoreGoodsDataComplete with a hasNext flag and the new items.
 */
package com.ca.jalvabex.customer.app.p_goods.search

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.p_goods.group.usecase.LandingFanDealsFilterItemRequest
import com.ca.jalvabex.customer.app.p_goods.search.model.FanDealsGoodsSearchGoodsListBean
import com.ca.jalvabex.customer.app.p_goods.search.model.FanDealsGoodsSearchUIModuleBean

interface FanDealsGoodsSearchResultContact {
    interface Presenter : IPresenter<View> {
        /**
         * 查询商品列表
         * @param mKeyword 查询的关键词
         */
        fun queryGoodsList(
            mKeyword: String? = null,
            categoryFilterType: String? = null,
            filterList: List<LandingFanDealsFilterItemRequest>? = null
        )

        /**
         * 加载更多的商品列表
         */
        fun loadMoreGoodList(
            categoryFilterType: String? = null,
            filterList: List<LandingFanDealsFilterItemRequest>? = null
        )
    }

    interface View : IView {
        /**加在商品列表
         * @param keyword,搜索关键词
         * @param fanDealsGoodsSearchGoodsListBean,商品数据
         * **/
        fun loadGoodsDataComplete(
            keyword: String?,
            fanDealsGoodsSearchGoodsListBean: FanDealsGoodsSearchGoodsListBean?
        )

        /**加在更多商品列表
         * @param hasNext,商品列表是否有下一页
         * @param goodsList,商品列表
         * **/
        fun loadMoreGoodsDataComplete(
            hasNext: Boolean?,
            goodsList: MutableList<FanDealsGoodsSearchUIModuleBean>?
        )

    }
}
