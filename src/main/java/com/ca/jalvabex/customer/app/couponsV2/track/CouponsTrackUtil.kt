/*
 * Sends coupon-related analytics events through the server returned by
 * AnalyticsManager.getGrowingIOServer(). Each function builds a new JSONObject, fills in its
 * properties and fires a single event whose name comes from one of the private constants. No state
 * is kept between calls. Most events attach the current user id from UserInfoHolder, but the two
 * confirm-dialog events send only displayKind.
 */
package com.ca.jalvabex.customer.app.couponsV2.track

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.common.utils.UserInfoHolder
import org.json.JSONException
import org.json.JSONObject

object CouponsTrackUtil {

    // 显示优惠券包
    private const val COUPON_PACKAGE_DISPLAY = "CouponPackageDisplay"

    // 选择／取消选择优惠券包
    private const val COUPON_PACKAGE_CLICK = "CouponPackageClick"
    private const val COUPON_PACKAGE_CANCEL = "CouponPackageCancel"

    // 浏览优惠券详情页面
    private const val COUPON_PACKAGE_DETAIL = "CouponPackageDetailView"

    // 选取未支付券包中的优惠券
    private const val SELECT_UNPAID_COUPON_PACKAGE_COUPON = "SelectUnpaidCouponPackageCoupon"

    // 优惠券上的按钮点击
    private const val BUTTON_FROM_COUPON_CLICK = "ButtonFromCouponClick"
    private const val MERBERSHIP_ONLY_COUPON_CLICK = "MershipOnlyCouponClick"
    private const val COUPON_NEXT_TIME_CLICK = "NextTimeClick"
    private const val COUPON_CONTINUED_USE_CLICK = "ContinuedUseClick"

    /**
     * The payload holds only couponPackageID and UserId.
     */
    fun couponPackageDisplay(restId: String?, packageId: String?) {
        val jsonObject = JSONObject()
        jsonObject.put("couponPackageID", packageId)
        jsonObject.put("UserId", UserInfoHolder.getmInstance().userId)
        AnalyticsManager.getGrowingIOServer().event(COUPON_PACKAGE_DISPLAY, jsonObject)
    }


    /**
     * A null isSelected sends no event, although the JSON object is still built. true reports
     * COUPON_PACKAGE_CLICK and false reports COUPON_PACKAGE_CANCEL.
     */
    fun couponPackageClick(isSelected: Boolean?) {
        val jsonObject = JSONObject()
        jsonObject.put("UserId", UserInfoHolder.getmInstance().userId)
        isSelected?.let {
            AnalyticsManager.getGrowingIOServer().event(if (it) COUPON_PACKAGE_CLICK else COUPON_PACKAGE_CANCEL, jsonObject)

        }
    }

    fun couponPackageDetailView() {
        val jsonObject = JSONObject()
        jsonObject.put("UserId", UserInfoHolder.getmInstance().userId)
        AnalyticsManager.getGrowingIOServer().event(COUPON_PACKAGE_DETAIL, jsonObject)
    }


    fun selectUnpaidCouponPackageCoupon(restId: String?) {
        val jsonObject = JSONObject()
        jsonObject.put("UserId", UserInfoHolder.getmInstance().userId)
        AnalyticsManager.getGrowingIOServer().event(SELECT_UNPAID_COUPON_PACKAGE_COUPON, jsonObject)
    }


    /**
     * org.json's put removes the key when the value is null, so any null couponType, cardID or
     * displayKind is left out of the payload rather than sent as null.
     */
    fun buttonFromCouponClick(couponType: String?, cardID: String?, displayKind: Int?) {
        val jsonObject = JSONObject()
        jsonObject.put("couponType", couponType)

        jsonObject.put("cardID", cardID)
        jsonObject.put("displayKind", displayKind)
        jsonObject.put("UserId", UserInfoHolder.getmInstance().userId)
        AnalyticsManager.getGrowingIOServer().event(BUTTON_FROM_COUPON_CLICK, jsonObject)
    }


    @Throws(JSONException::class)
    fun mershipOnlyCouponClick(cardID: String?) {
        val jsonObject = JSONObject()
        jsonObject.put("cardID", cardID)
        jsonObject.put("UserId", UserInfoHolder.getmInstance().userId)
        AnalyticsManager.getGrowingIOServer().event(MERBERSHIP_ONLY_COUPON_CLICK, jsonObject)
    }

    // 下次再用
    fun couponConfirmDialogNoUseClick(displayKind: String) {
        // Unlike the other events, this one carries no UserId.
        val jsonObject = JSONObject()
        jsonObject.put("displayKind", displayKind)
        AnalyticsManager.getGrowingIOServer().event(COUPON_NEXT_TIME_CLICK, jsonObject)
    }

    // 继续使用
    fun couponConfirmDialogUseClick(displayKind: String) {
        val jsonObject = JSONObject()
        jsonObject.put("displayKind", displayKind)
        AnalyticsManager.getGrowingIOServer().event(COUPON_CONTINUED_USE_CLICK, jsonObject)
    }
}
