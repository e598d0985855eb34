/*
 * Posts a privacy switch change: the request object is serialized by Gson as type and open and
 * sent as the body of POST settings/switches.
 */
package com.ca.jalvabex.customer.app.setting.privacy.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.setting.privacy.api.PrivacySwitchApi
import com.google.gson.annotations.SerializedName

import io.reactivex.Observable

/**
 * Turns the personalised-recommendation switch on or off.
 */
class UpdateRecommendSwitchUseCase(owner: LifecycleOwner) :
    LoadingNetUseCase<UpdateRecommendSwitchUseCase.UpdateRecommendSwitchRequest, Any, ExtraData>(owner) {

    override fun getObserver(request: UpdateRecommendSwitchRequest?): Observable<BaseResponse2<Any, ExtraData>> {
        // The !! throws NullPointerException if the use case runs without a request, so callers
        // must always set one.
        return FTRetrofitClientV3.getService(PrivacySwitchApi::class.java).updateRecommendSwitch(request!!)
    }

    /**
     * Body of the update; the JSON field names come from the SerializedName annotations, not from
     * the Kotlin names.
     */
    class UpdateRecommendSwitchRequest(
        @SerializedName("type")
        val type: String,
        @SerializedName("open")
        val open: Boolean
    ) : BaseRequest() {
        companion object {
            /**
             * The switch type PrivacyManagerPresenter queries.
             */
            const val TYPE_RECOMMEND = "recommend"

            @JvmStatic
            val openSwitchRequest: UpdateRecommendSwitchRequest
                get() = UpdateRecommendSwitchRequest(TYPE_RECOMMEND, true)

            /**
             * Same as openSwitchRequest but with open = false, for the same "recommend" type.
             */
            @JvmStatic
            val closeSwitchRequest: UpdateRecommendSwitchRequest
                get() = UpdateRecommendSwitchRequest(TYPE_RECOMMEND, false)
        }
    }
}
