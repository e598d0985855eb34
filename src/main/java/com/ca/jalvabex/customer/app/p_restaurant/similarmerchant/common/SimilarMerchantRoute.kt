/*
 * Sends callers to one of two similar-merchant screens through a lazily created, thread-safe
 * singleton. startSimilarMerchantActivity reads a flag from ApplicationMemory on each call and
 * passes the same arguments to the launcher of the activity it picks.
 */
package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common

import android.content.Context
import ca.jalvabex.common.cache.ApplicationMemory
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.ch.view.ChSimilarMerchantActivity
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.en.view.EnSimilarMerchantActivity

class SimilarMerchantRoute private constructor(){

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SimilarMerchantRoute() }
        //页面来源(订单页跳转)
        const val PAGE_SOURCE_ORDER_LIST = "ORDER_LIST_NEARBY"
    }


    /**
     * pageSource defaults to null, so callers that omit it, such as the feedback popup listener,
     * send no source; PAGE_SOURCE_ORDER_LIST is one value a caller can pass.
     */
    fun startSimilarMerchantActivity(context: Context, restaurantId: String?, shippingType: Int?, isAd: Boolean?, pageSource : String? = null){
        if (isSkipCh()){
            ChSimilarMerchantActivity.startChSimilarMerchantActivity(context,restaurantId,shippingType,isAd,pageSource)
        }else{
            EnSimilarMerchantActivity.startEnSimilarMerchantActivity(context,restaurantId,shippingType,isAd,pageSource)
        }
    }


    /**
     * The flag is read on every call and not cached, so a change takes effect on the next launch.
     */
    private fun isSkipCh(): Boolean {
       return ApplicationMemory.getInstance().isJumpCnHome
    }

}
