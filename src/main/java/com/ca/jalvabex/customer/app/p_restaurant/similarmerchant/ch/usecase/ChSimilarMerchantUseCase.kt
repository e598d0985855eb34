/*
 * Fetches similar merchants through the API service and reshapes the response into one flat
 * multi-type list for the adapter, keeping the response code and message. The session id and
 * hasNext flag are lifted out of the nested restaurant list into the UI bean that the presenter
 * reads. On page 1, the list may start with the origin merchant and a divider before the similar
 * merchants. Later pages carry only similar merchants.
 */
package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.ch.usecase

import android.annotation.SuppressLint

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.ch.model.ChSimilarMerchantBean
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.ch.model.ChSimilarMerchantUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.module.SimilarMerchantItemType
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.usecase.SimilarMerchantApiService
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.usecase.SimilarMerchantRequest
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

import io.reactivex.Observable

/**
 * Description: 相似商户UseCase
 */
class ChSimilarMerchantUseCase(owner: LifecycleOwner) :
    LoadingNetUseCase<SimilarMerchantRequest, ChSimilarMerchantUIModuleBean, ExtraData>(owner) {

    @SuppressLint("CheckResult")
    override fun getObserver(request: SimilarMerchantRequest): Observable<BaseResponse2<ChSimilarMerchantUIModuleBean, ExtraData>> {

        // flatMap wraps each raw response in a new BaseResponse2. Only code, message and the
        // converted data are set on that new object.
        return FTRetrofitClientV3.getService(SimilarMerchantApiService::class.java)
            .queryChSimilarMerchantList(request).flatMap {
                val chSimilarMerchantUIModuleBean =
                    BaseResponse2<ChSimilarMerchantUIModuleBean, ExtraData>()
                chSimilarMerchantUIModuleBean.code = it.code
                chSimilarMerchantUIModuleBean.message = it.message
                // request.page decides whether the origin header is added. For example, page 1
                // with an origin and three similar merchants yields the origin, a divider, then
                // three items, while page 2 yields just its merchants.
                chSimilarMerchantUIModuleBean.data = convertMultiTypeItemData(
                    it.data, it.data?.restaurantList?.sessionId,
                    it.data?.restaurantList?.hasNext,
                    request.page
                )
                Observable.just(chSimilarMerchantUIModuleBean)
            }

    }

    /**
     * @param similarMerchantBean 相似商家ChSimilarMerchantBean类型的数据
     * @param sessionId 会话id
     * @param hasNext 是否还有需要加载的数据
     * @param page 页号
     */
    private fun convertMultiTypeItemData(
        similarMerchantBean: ChSimilarMerchantBean?,
        sessionId: String?,
        hasNext: Boolean?,
        page: Int
    ): ChSimilarMerchantUIModuleBean {
        //UI展示的List
        val similarMerchantList = mutableListOf<MultiTypeItemData<*>>()
        // A null bean still produces a UI bean with an empty list. The presenter treats that as no
        // data: it shows the empty view or ends paging.
        similarMerchantBean?.let { similarMerchant ->
                if (page == 1) {
                    // The origin merchant uses the same normal item type as the similar merchants
                    // below it.
                    similarMerchant.origin?.let {
                        //添加源商家定制UIModuleBean
                        similarMerchantList.add(
                            MultiTypeItemData(
                                SimilarMerchantItemType.NORMAL_ITEM_TYPE.type,
                                it
                            )
                        )
                    }
                    // The divider only separates the two parts, so it needs both an origin and at
                    // least one similar merchant. An origin alone gives a one-item list.
                    if (!similarMerchant.restaurantList?.restaurantList.isNullOrEmpty() && similarMerchant.origin != null) {
                        //添加分割UI定制UIModuleBean
                        similarMerchantList.add(
                            MultiTypeItemData(
                                SimilarMerchantItemType.DIVIDER_ITEM_TYPE.type,
                                R.color.common_color_F2F4F7
                            )
                        )
                    }
                }
                //相似商户展示数据
                similarMerchantBean.restaurantList?.restaurantList
                    ?.filterNotNull()?.forEach {
                        // Null entries were filtered out just before this point, so the UI list
                        // can be shorter than the server's list.
                        similarMerchantList.add(MultiTypeItemData(SimilarMerchantItemType.NORMAL_ITEM_TYPE.type, it))
                    }
            }
        // sessionId and hasNext pass through unchanged, even when similarMerchantBean is null.
        return ChSimilarMerchantUIModuleBean(
            sessionId,
            hasNext,
            similarMerchantList
        )
    }
}
