/*
 * Fetches the home fan-deals goods with source INDEX and rewrites the response before any
 * subscriber sees it. The request type is Void, so the argument to getObserver is ignored. On a
 * successful response with simplify mode on, the goods list is paired into simplifyList. Otherwise
 * showPickupPriceTag is set from the list.
 */
package com.ca.jalvabex.customer.app.p_goods.group.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_goods.common.FanDealsGoodsApi
import com.ca.jalvabex.customer.app.p_goods.group.model.DailySpecialActivityBean
import com.ca.jalvabex.model.good.GoodsDetailsBean

import io.reactivex.Observable

class HomeFanDealsGoodsUseCase(owner: LifecycleOwner) : NetUseCase<Void, DailySpecialActivityBean, ExtraData>(owner) {
    override fun getObserver(request: Void?): Observable<BaseResponse2<DailySpecialActivityBean, ExtraData>> {
        return FTRetrofitClientV3
            .getService(FanDealsGoodsApi::class.java)
            .queryHomeFanDealsGoods(mutableMapOf(Pair("source", "INDEX")))
            .doOnNext { result ->
                if (result?.isSuccess == true) {
                    // Simplify mode needs the paired list. The else branch also runs when
                    // normalDailySpecialActivityData is null, and then nothing is set.
                    if (result.data?.normalDailySpecialActivityData != null && result.data?.normalDailySpecialActivityData?.isSimplifyMode == true) {
                        result.data?.normalDailySpecialActivityData?.simplifyList =
                            convertSimplifyData(result.data?.normalDailySpecialActivityData?.list)
                    } else {
                        result.data?.normalDailySpecialActivityData?.list?.let { goodsList ->
                            val showPickupPriceTag =
                                goodsList.any { it?.pickupActivityPrice?.isNotNullOrEmptyOrBlank() == true }
                            result.data?.normalDailySpecialActivityData?.showPickupPriceTag = showPickupPriceTag
                        }
                    }
                }
            }
    }

    /**
     * Pairs consecutive goods as (0,1), (2,3) and so on. A null list gives an empty result.
     */
    private fun convertSimplifyData(list: MutableList<GoodsDetailsBean?>?): MutableList<Pair<GoodsDetailsBean, GoodsDetailsBean>> {
        if (list == null) {
            return mutableListOf()
        }
        // Nulls are removed before the parity check, so they never count toward the pairing.
        var list = list.filterNotNull().toMutableList()
        // An odd count drops the last item so every pair is complete. For example, 5 items become
        // 4 and then 2 pairs.
        if (list.size % 2 != 0) {
            list = list.dropLast(1).toMutableList()
        }
        val simplifyList = mutableListOf<Pair<GoodsDetailsBean, GoodsDetailsBean>>()
        for (i in 0 until list.size step 2) {
            simplifyList.add(Pair(list[i], list[i + 1]))
        }
        return simplifyList
    }
}
