/*
 * Loads goods for a horizontally scrolling strip and adds a typed list to the server's own bean.
 * getObserver copies code and message unchanged. When data is present, it fills goodsTypeList in
 * place from goodsList through convertList. convertList wraps each non-null goods in a type-0 item
 * and returns an empty list for null or empty input, so goodsTypeList is set to a non-null list
 * whenever data exists.
 */
package com.ca.jalvabex.customer.app.market.home.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.market.home.model.MarketRestHomeHorizontalBean
import com.ca.jalvabex.customer.app.market.home.model.MarketRestStaggeredGoodsTypeBean
import com.ca.jalvabex.customer.app.market.request.MarketHorizontalGoodsRequest
import com.ca.jalvabex.model.good.GoodsDetailsBean

import io.reactivex.Observable

/**
 * 横滑商品
 */
class MarketRestHorizontalGoodsUserCase(owner: LifecycleOwner) :
    NetUseCase<MarketHorizontalGoodsRequest, MarketRestHomeHorizontalBean, ExtraData>(owner) {
    override fun getObserver(request: MarketHorizontalGoodsRequest?): Observable<BaseResponse2<MarketRestHomeHorizontalBean, ExtraData>> {
        return FTRetrofitClientV3.getService(MarketRestHorizontalGoodsListApi::class.java)
            .getMarketHorizontalGoodsList(request, request?.rTraceId)
            .map {
                var response = BaseResponse2<MarketRestHomeHorizontalBean, ExtraData>()
                // Unlike the goods list use case, the server's code and message pass through, so a
                // failure keeps its message.
                response.code = it.code
                response.message = it.message
                // apply runs only when data is non-null; null data leaves response.data null and
                // skips conversion.
                val bean: MarketRestHomeHorizontalBean? = it.data?.apply {
                    goodsTypeList = convertList(this.goodsList)
                }
                response.data = bean
                response
            }
    }


    /**
     * 转换数据结构
     */
    private fun convertList(goodsList: List<GoodsDetailsBean?>?): List<MarketRestStaggeredGoodsTypeBean> {
        return if (goodsList.isNullOrEmpty()) ArrayList() else {
            val list = ArrayList<MarketRestStaggeredGoodsTypeBean>()
            // Null entries are dropped: [a, null, b] yields two type-0 items.
            goodsList.filterNotNull().forEach {
                list.add(MarketRestStaggeredGoodsTypeBean(0, it))
            }
            list
        }
    }

}
