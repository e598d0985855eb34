/*
 * Wraps the GET of one privacy switch's state in the loading network use case, so the request
 * string becomes the type query parameter of settings/switches.
 */
package com.ca.jalvabex.customer.app.setting.privacy.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.setting.privacy.api.PrivacySwitchApi
import com.ca.jalvabex.customer.app.setting.privacy.model.RecommendSwitchBean

import io.reactivex.Observable

/**
 * Reads the state of one privacy switch; the request is the switch type (e.g. "recommend").
 */
class QueryRecommendSwitchUseCase(owner: LifecycleOwner) :
    LoadingNetUseCase<String, RecommendSwitchBean, ExtraData>(owner) {

    override fun getObserver(type: String?): Observable<BaseResponse2<RecommendSwitchBean, ExtraData>> {
        // The type is passed through unchanged; Retrofit leaves a null @Query value out of the
        // URL, so a null type sends no type parameter.
        return FTRetrofitClientV3.getService(PrivacySwitchApi::class.java).queryRecommendSwitch(type)
    }
}
