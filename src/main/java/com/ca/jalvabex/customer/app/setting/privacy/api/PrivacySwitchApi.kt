package com.ca.jalvabex.customer.app.setting.privacy.api

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.setting.privacy.model.RecommendSwitchBean
import com.ca.jalvabex.customer.app.setting.privacy.usecase.UpdateRecommendSwitchUseCase

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The privacy page's switches. No file in the tree names this endpoint: the path follows the style of
 * SettingApi ("settings/contacts"), one resource read with GET and written with POST.
 */
interface PrivacySwitchApi {

    @GET(PRIVACY_SWITCH)
    fun queryRecommendSwitch(@Query("type") type: String?): Observable<BaseResponse2<RecommendSwitchBean, ExtraData>>

    @POST(PRIVACY_SWITCH)
    fun updateRecommendSwitch(
        @Body request: UpdateRecommendSwitchUseCase.UpdateRecommendSwitchRequest
    ): Observable<BaseResponse2<Any, ExtraData>>

    companion object {
        private const val PRIVACY_SWITCH = "settings/switches"
    }
}
