/*
 * Extends the keyword goods search by mapping each response before it reaches subscribers. The
 * mapping wraps every non-null goods entry in a list-row bean and stores the rows on the same
 * response data. The response object passes through unchanged, apart from that new field.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.SearchGoodsListBean
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsByKeywordsUseCase
import com.ca.jalvabex.model.good.GoodsDetailsBean

import io.reactivex.Observable

class QueryGoodsByKeywordsUseCaseWrapper(lifecycleOwner: LifecycleOwner) :
    QueryGoodsByKeywordsUseCase(lifecycleOwner) {

    override fun getObserver(request: QueryGoodsByKeywordsRequest): Observable<BaseResponse2<SearchGoodsListBean, ExtraData>> {
        val baseObserver: Observable<BaseResponse2<SearchGoodsListBean, ExtraData>> = super.getObserver(request)
        // The same response is returned, changed in place. A null data or list leaves
        // goodsListTypeList unset rather than empty.
        return baseObserver.map {
            if (it.data != null) {
                val goodsList = it.data.list
                if (goodsList != null) {
                    val wrapperList = getGoodsListViewTypeList(goodsList)
                    it.data.goodsListTypeList = wrapperList
                }
            }
            it
        }
    }

    /**
     * Null entries are skipped, so the result can be shorter than the input. An empty input yields
     * an empty list.
     */
    private fun getGoodsListViewTypeList(goodsDetailsList: List<GoodsDetailsBean?>): List<GoodsListViewTypeBean> {
        val goodsListViewTypeBeanList = mutableListOf<GoodsListViewTypeBean>()
        if (!CollectionUtils.checkCollectionEmpty(goodsDetailsList)) {
            goodsDetailsList.forEach {
                if (it != null) {
                    // Each row takes the goods' own categoryId, an empty string and 100 as the
                    // fixed arguments.
                    val goodsListViewTypeBean =
                        GoodsListViewTypeBean.createGoodsItemBean(it,
                            it.categoryId, "",
                            100)
                    goodsListViewTypeBeanList.add(goodsListViewTypeBean!!)
                }
            }
        }
        return goodsListViewTypeBeanList
    }
}
