/*
 * Drives a goods search screen. The first query goes through the combined search-and-recommend use
 * case, and later pages go straight to the search use case. A successful first query stores a
 * sessionId and a LoadMoreGoodsStyle. loadMoreGoodList reads both to choose whether the next page
 * continues the keyword search or the keyword-less recommendation list, so load-more pages depend
 * on an earlier successful queryGoodsList. Every outcome, failures included, goes back to the view
 * through one of its two completion callbacks.
 */
package com.ca.jalvabex.customer.app.p_goods.search.presenter

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner

import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsSearchGoodsResultBean
import com.ca.jalvabex.customer.app.p_goods.group.usecase.FanDealsGoodsRequestSource
import com.ca.jalvabex.customer.app.p_goods.group.usecase.LandingFanDealsFilterItemRequest
import com.ca.jalvabex.customer.app.p_goods.group.usecase.LandingFanDealsSearchGoodsResultUseCase
import com.ca.jalvabex.customer.app.p_goods.group.usecase.LandingGroupGoodsRequest
import com.ca.jalvabex.customer.app.p_goods.search.FanDealsGoodsSearchResultContact
import com.ca.jalvabex.customer.app.p_goods.search.model.FanDealsGoodsSearchGoodsListBean
import com.ca.jalvabex.customer.app.p_goods.search.model.FanDealsGoodsSearchUIModuleBean
import com.ca.jalvabex.customer.app.p_goods.search.model.LoadMoreGoodsStyle
import com.ca.jalvabex.customer.app.p_goods.search.usecase.FanDealsGoodsSearchResultAndRecommendUseCase

class FanDealsGoodsSearchResultPresenter : BasePresenter<FanDealsGoodsSearchResultContact.View>(), FanDealsGoodsSearchResultContact.Presenter {

    /**
     * Paging cursor sent with each request; queryGoodsList resets it to an empty string, and each
     * successful response replaces it with the server's value.
     */
    private var sessionId: String? = null
    /**
     * Holds the last non-blank keyword; passing a null or blank keyword to queryGoodsList leaves
     * the previous one in place, so that query repeats the earlier search.
     */
    private var keyword: String? = null
    /**
     * Set only by a successful first query; while it is null, load-more falls into the
     * recommendation branch.
     */
    private var loadMoreGoodsStyle: LoadMoreGoodsStyle? = null

    /**
     * Built on first use with the presenter's lifecycle owner; only load-more pages use it.
     */
    private val landingFanDealsGoodsListUseCase by lazy {
        LandingFanDealsSearchGoodsResultUseCase(
                getLifecycleOwnerCompat()
        )
    }

    private val fanDealsGoodsSearchResultAndRecommendUseCase by lazy {
        FanDealsGoodsSearchResultAndRecommendUseCase(
                getLifecycleOwnerCompat()
        )
    }

    /**
     * 请求商品列表
     */
    override fun queryGoodsList(mKeyword: String?, categoryFilterType: String?, filterList: List<LandingFanDealsFilterItemRequest>?) {
        // A new query starts a fresh session, so the cursor from an earlier list is not sent.
        sessionId = ""
        if (isNotNullOrEmptyOrBlank(mKeyword)){
            keyword = mKeyword
        }
        // 请求参数
        val requestBody = LandingGroupGoodsRequest(sessionId,
                filterList?.toMutableList(), categoryFilterType, null, keyword)

        //商品搜索、推荐合并链式请求
        ktxExecute2Inner(
                fanDealsGoodsSearchResultAndRecommendUseCase,
                UseCaseExecuteOption<LandingGroupGoodsRequest, FanDealsGoodsSearchGoodsListBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
                    request = requestBody
                    // sessionId and loadMoreGoodsStyle are stored only here, so a failed query
                    // keeps the style from the last success while sessionId stays empty.
                    onSuccess = {
                        val data = it?.data
                        view?.loadGoodsDataComplete(keyword, data)
                        sessionId = data?.sessionId
                        loadMoreGoodsStyle = data?.loadMoreGoodsStyle
                    }
                    // Both failure kinds give the view null keyword and data and leave the stored
                    // keyword unchanged.
                    businessError = { _, _, _ ->
                        view?.loadGoodsDataComplete(null, null)
                    }
                    apiError = { _, _, _ ->
                        view?.loadGoodsDataComplete(null, null)

                    }
                    supportLogin = false
                }
        )
    }

    /**
     * 加载更多商品列表
     */
    override fun loadMoreGoodList(categoryFilterType: String?, filterList: List<LandingFanDealsFilterItemRequest>?) {
        // 请求参数
        val requestBody = LandingGroupGoodsRequest(sessionId,
                filterList?.toMutableList(), categoryFilterType, null,
                if (loadMoreGoodsStyle == LoadMoreGoodsStyle.SEARCH_RESULT) keyword else null,
                if (loadMoreGoodsStyle == LoadMoreGoodsStyle.SEARCH_RESULT) FanDealsGoodsRequestSource.SEARCH.source else FanDealsGoodsRequestSource.SEARCH_RECOMMEND.source)
        // The request above follows the first page's style: after SEARCH_RESULT it sends the
        // keyword with the SEARCH source; otherwise, including when no style is known yet, it
        // drops the keyword and uses SEARCH_RECOMMEND, so paging continues the list the first page
        // ended with.
        ktxExecute2Inner(
                landingFanDealsGoodsListUseCase,
                UseCaseExecuteOption<LandingGroupGoodsRequest, LandingFanDealsSearchGoodsResultBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
                    request = requestBody
                    // hasNext comes straight from the page; sessionId advances only on success, so
                    // calling loadMoreGoodList again after a failure sends the same cursor.
                    onSuccess = {
                        view?.loadMoreGoodsDataComplete(it?.data?.hasNext, createSearchGoodsListModule(it?.data))
                        sessionId = it?.data?.sessionId
                    }
                    // On failure the view is told there is no next page and gets no rows.
                    businessError = { _, _, _ ->
                        view?.loadMoreGoodsDataComplete(false, null)
                    }
                    apiError = { _, _, _ ->
                        view?.loadMoreGoodsDataComplete(false, null)
                    }
                    supportLogin = false
                }
        )
    }

    /**
     * Turns a load-more page into rows. Null items are dropped, flash-sale items become cellType 4
     * rows holding flashSale, and the rest become cellType 1 rows holding fanDeal. These are the
     * values the use case gives recommended rows, so this never yields cellType 0. For example, a
     * page of [flash, null, deal] gives two rows, 4 then 1; null data gives an empty list.
     */
    private fun createSearchGoodsListModule(data: LandingFanDealsSearchGoodsResultBean?): MutableList<FanDealsGoodsSearchUIModuleBean> {
        val moduleList = mutableListOf<FanDealsGoodsSearchUIModuleBean>()
        // 真实搜索出的结果列表
        data?.list?.filterNotNull()?.forEach { fanDealGoodsBean ->
            if (fanDealGoodsBean.isFlashSaleType()){
                moduleList.add(
                        FanDealsGoodsSearchUIModuleBean(
                                cellType = 4,
                                cellData = fanDealGoodsBean.flashSale
                        )
                )
            } else {
                moduleList.add(
                        FanDealsGoodsSearchUIModuleBean(
                                cellType = 1,
                                cellData = fanDealGoodsBean.fanDeal
                        )
                )
            }
        }
        return moduleList
    }
}
