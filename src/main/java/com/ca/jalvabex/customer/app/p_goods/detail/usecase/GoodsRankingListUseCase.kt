/*
 * Loads the goods ranking list over the network and reshapes it for the list view. getObserver
 * creates the GoodsDetailApi service from FTRetrofitClientV3, calls queryGoodsRankingList, and
 * maps each raw response into a fresh BaseResponse2. The data in that new response is replaced by
 * convetData's module bean.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_goods.detail.entity.GoodsRankingListBean
import com.ca.jalvabex.customer.app.p_goods.detail.entity.GoodsRankingListModuleBean
import com.ca.jalvabex.customer.app.restaurantdetail.api.GoodsDetailApi
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean

import io.reactivex.Observable

class GoodsRankingListUseCase constructor(owner: LifecycleOwner) :
    LoadingNetUseCase<GoodsRankingListRequest, GoodsRankingListModuleBean, ExtraData>(owner) {

    override fun getObserver(request: GoodsRankingListRequest?): Observable<BaseResponse2<GoodsRankingListModuleBean, ExtraData>> {
        return FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient,
            GoodsDetailApi::class.java
        ).queryGoodsRankingList(request)
            .map {

                // Only code and data are set on the new response.
                val result = BaseResponse2<GoodsRankingListModuleBean, ExtraData>()
                with(it) {
                    result.code = code
                    result.data = convetData(data)
                }
                result
            }
    }

    private fun convetData(
        bean: GoodsRankingListBean?
    ): GoodsRankingListModuleBean {
        // A null bean or a null list yields an empty item list and a null subTitle, which makes
        // the presenter show its empty view.
        val result = mutableListOf<GoodsListViewTypeBean>()
        bean?.list?.filterNotNull()?.forEach {
            // Each item gets its own categoryId, followed by an empty string and the fixed value
            // 102.
            GoodsListViewTypeBean.createGoodsRankingListItemBean(
                it,
                it.categoryId,
                "",
                102
            ).let { bean ->
                result.add(bean)
            }
        }


        return GoodsRankingListModuleBean(result, bean?.subTitle)
    }
}
