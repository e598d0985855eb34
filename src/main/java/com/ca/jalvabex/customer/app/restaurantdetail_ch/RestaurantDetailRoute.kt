/*
 * Chooses which restaurant detail screen opens for a page model, and sends a refresh signal for a
 * restaurant already open in single-task mode. A missing encrypted restaurant id stops navigation
 * and is reported instead. Otherwise the cached Chinese-language check picks the path, and on the
 * Chinese path a flag in ApplicationMemory picks between two activities. Callers reach one lazily
 * created shared instance through the companion object.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch

import android.content.Context

import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.cache.ApplicationMemory

import com.ca.jalvabex.customer.app.p_restaurant.detail.RestaurantDetailReportRTraceIdEmptyEvent
import com.ca.jalvabex.customer.app.restaurantdetail.view.RestaurantActivity
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantSingleTaskSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantDetailChActivity
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.ChRestaurantDetailActivity
import com.ca.jalvabex.customer.base.FTApplication

class RestaurantDetailRoute {

    companion object {
        /**
         * Without this JvmName the property getter would compile to getInstance() and clash on the
         * JVM with the explicit function below. Renaming it lets both forms return the same
         * object.
         */
        @get:JvmName("getSharedInstance")
        val instance : RestaurantDetailRoute by lazy (LazyThreadSafetyMode.SYNCHRONIZED) {
            RestaurantDetailRoute()
        }

        /** The same shared instance, for callers that use the getInstance() form (Kotlin and Java). */
        fun getInstance(): RestaurantDetailRoute = instance
    }

    /**
     * 启动店铺详情页
     */
    fun startRestaurantDetailActivity(context: Context, model : RestaurantDetailPageModel
    ) {
        // Null and empty ids both take this branch, and no activity is started.
        if (model.encryptedRestaurantId.isNullOrEmpty()) {
            RestaurantDetailReportRTraceIdEmptyEvent.getInstance().reportRestaurantIdEmptyEvent()
            return
        }
        // A cached Chinese language with the v2 flag set opens ChRestaurantDetailActivity, and
        // with the flag unset opens RestaurantDetailChActivity. Any other language opens
        // RestaurantActivity.
        if (isGoToRestaurantCh()) {
            if(ApplicationMemory.getInstance().isSkipToRestaurantDetailV2()){
                ChRestaurantDetailActivity.startRestaurantDetailActivity(context, model)
            }else{
                RestaurantDetailChActivity.startRestaurantActivity(
                    context,
                    model
                )
            }
        } else {
            RestaurantActivity.startRestaurantActivity(
                context,
                model
            )
        }
    }

    /**
     * 当启动模式为SingleTask时, 需要发送广播
     * */
    fun startRestaurantActivitySingleTaskMode(context: Context?,
                                              restaurantId: String) {
        // A null context skips the notification, and the context is otherwise not used here.
        if (context == null) {
            return
        }

        RestaurantSingleTaskSubscription.getInstance()
            .notifyReFresh(restaurantId)
    }

    /**
     * 是否跳转餐厅中文页面
     * @return true 跳转餐厅中文页面 false 跳转餐厅英文页面
     * */
    fun isGoToRestaurantCh() : Boolean{
        return InternationalLanguageManager.getInstance()
            .isCachedChineseLanguage(FTApplication.getApp())
    }
}
