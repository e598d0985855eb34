/*
 * Routes navigation to the restaurant landing pages, choosing on each call between two activity
 * families by a flag in ApplicationMemory. Both methods pass their nine arguments through
 * unchanged, and every argument except the context is optional, so callers use the same signature
 * whichever screen opens.
 */
package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.common

import android.content.Context
import ca.jalvabex.common.cache.ApplicationMemory
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.view.ChLandingPagePageActivity
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.view.ChRestaurantAndGoodLandingPagePageActivity
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.view.SimpleRestaurantLandingPageActivity
import com.ca.jalvabex.customer.app.restaurants.view.RestaurantGoodsLandingPageActivity
import kotlin.LazyThreadSafetyMode

class LoadingPageRoute {

    companion object{
        /**
         * Created lazily on first access; the synchronized mode makes concurrent first calls share
         * one instance.
         */
        val instance: LoadingPageRoute by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LoadingPageRoute() }
    }

    /**
     * 跳转餐厅列表加载落地页 单独的加载页面
     */
    fun startRestaurantLandingPageActivity(context: Context, shippingType: String? = null, link: String? = null, title: String? = null, subTitle: String? = null, bgUrl: String? = null, statusBarColor: String? = null, style: String? = null, business: String? = null) {
        // The flag is read at call time and not cached, so a change to it affects the very next
        // navigation.
        if(isSkipCh()){
            ChLandingPagePageActivity.startChRestaurantLandingPageActivity(context,shippingType, link, title, subTitle, bgUrl, statusBarColor, style, business)
        }else{
            // The target class is passed in explicitly, so the launcher opens exactly this
            // activity type.
            SimpleRestaurantLandingPageActivity.startSimpleRestaurantLandingPageActivity(
                context, shippingType, link, title, subTitle, bgUrl, statusBarColor, style, business, SimpleRestaurantLandingPageActivity::class.java
            )
        }
    }

    /**
     * 跳转美食落地页
     */
    fun startRestaurantAndGoodLoadingPageActivity(context: Context, shippingType: String? = null, link: String? = null, title: String? = null, subTitle: String? = null, bgUrl: String? = null, statusBarColor: String? = null, style: String? = null, business: String? = null) {
        if(isSkipCh()){
            ChRestaurantAndGoodLandingPagePageActivity.startChRestaurantAndGoodLandingPageActivity(context,shippingType, link, title, subTitle, bgUrl, statusBarColor, style, business)
        }else{
            // The class argument picks the screen, not the method name, so this call opens
            // RestaurantGoodsLandingPageActivity.
            RestaurantGoodsLandingPageActivity.startSimpleRestaurantLandingPageActivity(
                context, shippingType, link, title, subTitle, bgUrl, statusBarColor, style, business, RestaurantGoodsLandingPageActivity::class.java
            )
        }
    }


    /**
     * CN-App界面跳转拦截
     */
    private fun isSkipCh() = ApplicationMemory.getInstance().isJumpCnHome

}
