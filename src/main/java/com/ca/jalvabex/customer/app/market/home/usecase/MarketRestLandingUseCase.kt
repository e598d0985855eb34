/*
 * Loads market landing data and attaches goods rows built for the goods list views. The server's
 * code and message are copied as they are. When data exists, its list goes through convertList and
 * the result is stored in goodsTypeList on the same bean. convertList returns null rather than an
 * empty list for null or empty input, unlike the horizontal use case.
 */
package com.ca.jalvabex.customer.app.market.home.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.market.home.model.MarketRestLandingBean
import com.ca.jalvabex.customer.app.market.request.MarketLandingRequest
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.model.good.GoodsDetailsBean

import io.reactivex.Observable

class MarketRestLandingUseCase(owner: LifecycleOwner) : NetUseCase<MarketLandingRequest, MarketRestLandingBean, ExtraData>(owner) {

    override fun getObserver(request: MarketLandingRequest?): Observable<BaseResponse2<MarketRestLandingBean, ExtraData>> {

        return FTRetrofitClientV3.getService(MarketRestLandingApi::class.java)
            .getMarketRestLanding(request, request?.rTraceId)
            .map {
                var response = BaseResponse2<MarketRestLandingBean, ExtraData>()
                response.code = it.code
                response.message = it.message
                val bean: MarketRestLandingBean? = it.data?.apply {
                    this.goodsTypeList = convertList(this.list)
                }
                response.data = bean
                response
            }
    }


    private fun convertList(goodsList: List<GoodsDetailsBean?>?): List<GoodsListViewTypeBean>? {
        // Consumers must handle a null goodsTypeList when the landing list is missing or empty.
        return if (goodsList.isNullOrEmpty()) null else {
            val list = ArrayList<GoodsListViewTypeBean>()
            // Null goods are skipped, so the row count can be smaller than the list size.
            goodsList.filterNotNull().forEach {
                // Each row takes the goods' own categoryId, with an empty string and the fixed
                // value 100 passed identically for every row.
                list.add(GoodsListViewTypeBean.createGoodsItemBean(it, it.categoryId, "", 100))
            }
            list
        }
    }

}
