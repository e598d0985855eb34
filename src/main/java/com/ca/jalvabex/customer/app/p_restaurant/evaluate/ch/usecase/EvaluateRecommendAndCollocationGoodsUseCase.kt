/*
 * Runs the recommend goods query and the collocation goods query with the same request and zips
 * their two responses into one EvaluateRecommendAndCollocationGoodsBean response for a loading use
 * case. Both queries get their service from the shared V3 Retrofit client. The combined response
 * takes its code and message only from the recommend response. The collocation list and title come
 * from the collocation response, and the recommended goods are wrapped as list items.
 */
package com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.module.EvaluateCollocationGoodsBean
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.module.EvaluateRecommendAndCollocationGoodsBean
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.module.EvaluateRecommendGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.model.good.GoodsDetailsBean

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class EvaluateRecommendAndCollocationGoodsUseCase(owner: LifecycleOwner)
    : LoadingNetUseCase<EvaluateRecommendAndCollocationGoodsRequest, EvaluateRecommendAndCollocationGoodsBean, ExtraData>(owner) {
    override fun getObserver(request: EvaluateRecommendAndCollocationGoodsRequest): Observable<BaseResponse2<EvaluateRecommendAndCollocationGoodsBean, ExtraData>> {



        // zip emits only after both observables have emitted. If either one errors, the zipped
        // observable errors and no combined response is built.
        return Observable.zip(
            getRecommendGoodsObservable(request),
            getCollocationGoodsObservable(request),
            BiFunction<BaseResponse2<*, *>, BaseResponse2<*, *>, BaseResponse2<EvaluateRecommendAndCollocationGoodsBean, ExtraData>>
            { recommendGoodsResponse, collocationGoodsResponse ->
                BaseResponse2<EvaluateRecommendAndCollocationGoodsBean, ExtraData>().apply {
                    // The collocation response's code is not read, so the combined code reflects
                    // only the recommend call. If either data field fails its cast, it becomes
                    // null here.
                    code = recommendGoodsResponse.code
                    message = recommendGoodsResponse.message
                    //          获取搭配商品数据
                    val collocationGoods = collocationGoodsResponse.data as? EvaluateCollocationGoodsBean
                    //          获取推荐商品数据
                    val recommendGoods = recommendGoodsResponse.data as? EvaluateRecommendGoodsBean
                    // Arguments are the collocation list, the converted recommend goods and the
                    // collocation title. convertGoodsData always returns a list, which is empty
                    // when there are no goods.
                    data = EvaluateRecommendAndCollocationGoodsBean(
                        collocationGoods?.list,
                        convertGoodsData(recommendGoods?.list),
                        collocationGoods?.title
                    )
                }
            })

    }

    /**
     * Each call builds a new ChRestaurantApiService through the adapter factory, and the
     * collocation observable below does the same.
     */
    private fun getRecommendGoodsObservable(request: EvaluateRecommendAndCollocationGoodsRequest) =
        FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.getRetrofitClient(),
            ChRestaurantApiService::class.java
        ).queryRestaurantEvaluateRecommendGoods(request)
    private fun getCollocationGoodsObservable(request: EvaluateRecommendAndCollocationGoodsRequest) =
       FTRetrofitClientV3.serviceAdapterFactory.create(
           FTRetrofitClientV3.getRetrofitClient(),
           ChRestaurantApiService::class.java
       ).queryRestaurantEvaluateCollocationGoods(request)

    /**
     * 将商品数据包装成列表商品项类型
     */
    private fun convertGoodsData(goodsListData: List<GoodsDetailsBean>?) = mutableListOf<GoodsListViewTypeBean>().apply {
        // A null input leaves the list empty. Null entries are skipped, so [a, null, b] gives two
        // items, a then b, in their original order.
        goodsListData?.let {
            it.filterNotNull().forEach {
                // Every item gets its own categoryId, while the empty string and 102 are the same
                // for all items.
                it.let { goodsBean ->
                    GoodsListViewTypeBean.createGoodsItemBean(
                        goodsBean,
                        goodsBean.categoryId,
                        "",
                        102
                    )
                }.run {
                    add(this)
                }
            }
        }
    }
}
