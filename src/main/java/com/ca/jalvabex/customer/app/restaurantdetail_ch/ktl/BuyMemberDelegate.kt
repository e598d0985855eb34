/*
 * Handles the buy-membership request for a restaurant page held by a WindowDelegate. A logged-out
 * user is only sent to login. Otherwise the first FeatureUserProvider found shows the buy-VIP
 * dialog. Its success callback starts the app-rate flow of the first FeatureOrderProvider, and
 * when that flow calls back, RestaurantSingleTaskSubscription is asked to refresh the restaurant.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl

import androidx.fragment.app.FragmentActivity

import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate

import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantSingleTaskSubscription
import com.ca.jalvabex.domain.logic.route.context.FragmentActivityRouteContext
import com.ca.jalvabex.domain.providers.FeatureOrderProvider
import com.ca.jalvabex.domain.providers.FeatureUserProvider
import com.ca.jalvabex.model.order.evaluate.AppRateSceneType
import com.ca.jalvabex.spi.ServiceRegistry

class BuyMemberDelegate constructor(
    private val windowDelegate: WindowDelegate<*>
) : BuyVipInterface {


    /**
     * 未登录时先去登录，已登录则弹出购买会员弹窗，购买成功后通知刷新
     */
    override fun requestMemberCenterData(source: String, restaurantId: String, shippingType:String) {
        // Nothing is queued for after login, so the dialog is shown only on a later call made
        // while logged in.
        if (!UserInfoHolder.getmInstance().isLogin) {
            FTLoginUnifyManager.getInstance().startLogin(windowDelegate.context)
            return
        }

        // If no FeatureUserProvider is registered, firstOrNull yields null and no dialog appears.
        ServiceRegistry.findServiceLoader(FeatureUserProvider::class.java)
            .load().firstOrNull()?.showBuyVipDialog(windowDelegate.context, windowDelegate.lifecycleOwner, windowDelegate.fragmentManager, source, restaurantId, "1") {
                notifyBuyVipResult(restaurantId)
            }
    }

    private fun notifyBuyVipResult(restaurantId:String){
        // With no activity attached, neither the rating flow nor the refresh runs.
        windowDelegate.activity?.let {
            ServiceRegistry.findServiceLoader<FeatureOrderProvider>(FeatureOrderProvider::class.java).load()
                .firstOrNull()?.startAppRateEvaluate(FragmentActivityRouteContext(it), AppRateSceneType.SCENE_BUY_VIP_SUCCESS.getType()) {
                RestaurantSingleTaskSubscription.instance.notifyReFresh(restaurantId)
            }
        }
    }
}
