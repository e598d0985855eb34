/*
 * Fetches the three-guide red package info over the network. Before the response reaches
 * NetUseCase, it copies the first non-null card's countdown and deadline onto the top-level data
 * object.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.mainv2.api.MainApiDefinition
import com.ca.jalvabex.customer.widget.guideredpackage.ThreeGuideRedPackageInfo

import io.reactivex.Observable

class ThreeGuideRedPackageUseCase(
        lifecycleOwner: LifecycleOwner
) : NetUseCase<Unit, ThreeGuideRedPackageInfo, ExtraData>(lifecycleOwner) {
    override fun getObserver(request: Unit): Observable<BaseResponse2<ThreeGuideRedPackageInfo, ExtraData>> {
        val createApiService = FTRetrofitClientV3.serviceAdapterFactory
                .create(FTRetrofitClientV3.retrofitClient, MainApiDefinition::class.java)
                .threeGuideRedPackage.map {
                    // 取第一张卡片的倒计时与截止时间
                    val cardModel = it.data?.cards?.filterNotNull()?.firstOrNull()
                    it.data?.run {
                        // With no card, the countdown falls back to 0L while deadLineTime below
                        // becomes null. A null data leaves the response as it came.
                        countDowntimeStamp = cardModel?.countDowntimeStamp ?: 0L
                    }
                    it.data?.run {
                        deadLineTime = cardModel?.deadLineTime
                    }
                    it
                }
        return createApiService
    }
}
