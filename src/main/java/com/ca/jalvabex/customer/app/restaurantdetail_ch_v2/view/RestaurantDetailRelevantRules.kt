/*
 * Helpers for the restaurant detail screen: pickup-distance text, the share dialog with click
 * tracking, the order service reminder dialog, and picking an action for a discount coupon. They
 * hold no state of their own. Results either come back as return values or are applied to the
 * beans and fragment managers passed in.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import android.content.Context

import androidx.fragment.app.FragmentManager

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.ui.widgets.notification.ActivityRemindNotificationDialogFragment
import ca.jalvabex.common.ui.widgets.notification.ActivityRemindNotificationDialogPageModel
import ca.jalvabex.common.ui.widgets.notification.ActivityRemindNotificationHelper

import com.ca.jalvabex.customer.app.p_restaurant.detail.model.StoreOffersBean
import com.ca.jalvabex.customer.app.p_restaurant.marketing.ShareInfoBeanFactory
import com.ca.jalvabex.model.restaurant.detail.RestaurantDiscountCouponAction
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.ca.jalvabex.model.restaurant.detail.ShippingTypeDocsBean
import com.jalvabex.ca.share.FTShareDialog
import com.jalvabex.ca.share.OnShareItemClickListener
import com.jalvabex.ca.share.model.ShareItemBean
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker

/**
 * 餐厅详情相关规则：自取距离更新、分享、通知提醒弹框、优惠券操作解析
 */
object RestaurantDetailRelevantRules {

    /**
     * @return  是否有更新
     */
    fun updatePickupDistance(
        shippingTypeDocs: List<ShippingTypeDocsBean>, detailDistanceDesc: String?
    ): Boolean {
        // A missing or blank distance never overwrites the existing text and reports no update.
        if (detailDistanceDesc.isNullOrEmptyOrBlank()) return false
        // Only the first doc with shippingType 0 is considered, and only if its originDesc is
        // non-blank. Otherwise the method returns false.
        val byPickUp = shippingTypeDocs.find { it.shippingType == 0 }
            ?.run { takeIf { !it.originDesc.isNullOrBlank() } }
        if (byPickUp == null) return false
        // An identical description is not rewritten, so true means the text actually changed.
        if (byPickUp.desc == detailDistanceDesc) return false
        // The bean is mutated in place, so the caller sees the change through the list it passed
        // in.
        byPickUp.desc = detailDistanceDesc!!
        return true
    }

    fun doShareRestaurant(
        fragmentManager: FragmentManager, restaurantId: String?, entity: RestaurantShareEntity
    ) {
        val shareDialog = FTShareDialog()
        // Only onShareStart is overridden; it tracks the chosen platform together with
        // restaurantId, which may be null.
        shareDialog.setOnShareItemClickListener(object : OnShareItemClickListener {
            override fun onShareStart(data: ShareItemBean) {
                super.onShareStart(data)
                GrowingIOUtils.initGrowingIo(
                    RestaurantGioEventTracker.restShareClick(restaurantId, data.platform)
                )
            }
        })
        shareDialog.showShareDialog(fragmentManager, ShareInfoBeanFactory.convert(entity))
    }


    /**
     * 展示订单服务通知提醒弹框
     */
    fun showRemindNotificationDialog(context: Context, fragmentManager: FragmentManager) {
        if (!ActivityRemindNotificationHelper.isNeedShowOrderServiceRemindNotification()) {
            return
        }
        ActivityRemindNotificationDialogFragment.showDialog(
            fragmentManager,
            ActivityRemindNotificationDialogPageModel.toCollectionRemindPageModel(context)
        )
        // The reminder time is written only after the dialog is shown; an early return leaves it
        // untouched.
        ActivityRemindNotificationHelper.setOrderServiceRemindNotificationTime()
    }

    /**
     * 根据优惠信息解析优惠券对应的操作
     */
    fun resolveRestaurantDiscountCouponAction(coupon: StoreOffersBean): RestaurantDiscountCouponAction {
        val cardReceive = coupon.cardReceive
        val isRedeemable = cardReceive?.isRedeemable == true
        // Branch order decides ties. A coupon that needs membership gives BUY_MEMBERSHIP even if
        // its points are redeemable. Both points branches also need isRedeemable, so a
        // non-redeemable platform-point coupon gives RECEIVE_COUPON. A null cardReceive can only
        // give BUY_MEMBERSHIP or RECEIVE_COUPON.
        return when {
            coupon.isNeedPurchaseMembership -> RestaurantDiscountCouponAction.BUY_MEMBERSHIP
            cardReceive?.isSuperCouponCanSwell() == true -> RestaurantDiscountCouponAction.SWELL_SUPER_COUPON
            (cardReceive?.isPlatformPointType() == true || cardReceive?.isPlatformPointRedeemType() == true) && isRedeemable -> RestaurantDiscountCouponAction.EXCHANGE_PLATFORM_POINTS
            (cardReceive?.isIntegralType() == true || cardReceive?.isPointRecharge() == true) && isRedeemable -> RestaurantDiscountCouponAction.EXCHANGE_RESTAURANT_POINTS
            else -> RestaurantDiscountCouponAction.RECEIVE_COUPON
        }
    }
}
