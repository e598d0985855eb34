package com.ca.jalvabex.model.order.success

import android.os.Parcelable

import com.ca.jalvabex.model.common.MarketingAdsModel
import com.ca.jalvabex.model.marketingads.MarketingAdsBannerModel

import kotlinx.parcelize.Parcelize

/***
 * 成功页信息
 */
@Parcelize
data class  OrderPaySuccessModel(
    val successMsg: String?,
    /**
     * 预计送达时间 Estimated delivery time
     */
    val estimatedTime: String?,

    /**
     * 订单的实际总价 The actual total price of the order
     */
    val price: String?,

    /**
     * 货币单位 currency unit
     */
    val priceUnit: String?,

    /**
     * 订单的配送方式 Order's delivery method
     */
    val shippingType: Int?,

    val restaurantId: String?,

    /**
     * 是否展示有小费 Whether to display tips
     */
    val isExpress: Boolean?,

    /**
     * 优惠相关文本 discount related text
     */
    val orderDiscount: String?,

    /**
     * 支付渠道 payment channel
     */
    val payType: String?,


    /**
     * 配送-订单pin码
     */
    val confirmationCode: ConfirmationCodeBean?,

    val integralInfo: String?,

    /**
     * 上门取货-订单pin码
     */
    val mealMeInfo: MealMeInfo?,

    /**
     * 卡劵
     */
    val couponPackageDto: OrderSuccessCouponPackage?,

    /**
     * 活动列表
     */
    val activityBanner: MutableList<ActivityBannerData>?,

    val membership: Boolean?,

    val pointsInfo: OrderPaySuccessPointInfoModel?,

    /** 附加信息*/
    val statusString: String?,

    /** 付款成功弹窗广告*/
    val popupBanner: MutableList<MarketingAdsBannerModel?>?,

    // 跳转链接
    val jumpLink: String?,

    /**
     * 优惠券领取弹窗
     */
    val popupCard: PopupCardBean?,

    /**
     *作为视频广告处理
     */
    val videoAds : MarketingAdsBannerModel?,
    /**
     * 是否需要显示评价弹窗
     */
    val needShowEvaluateDialog:Boolean?,
    /**
     * 成功页广告轮播
     */
    val orderBanner: MutableList<MarketingAdsModel>? = null
): Parcelable{


    /**
     * isExpress is nullable, so a missing value counts as false and tips are shown only when the
     * field is explicitly true.
     */
    fun showExpress(): Boolean {
        return isExpress == true
    }

    val pinCode @JvmName("pinCodeValue") get() = getPinCode()

    /**
     * Delivery pin code; null when confirmationCode is absent or carries no code, so callers must
     * handle a missing pin.
     */
    fun getPinCode(): String? {
        return confirmationCode?.code
    }

    val mealMeContactName @JvmName("mealMeContactNameValue") get() = getMealMeContactName()

    /**
     * Pickup contact name; null whenever mealMeInfo is absent, which is expected for orders
     * without pickup details.
     */
    fun getMealMeContactName(): String? {
        return mealMeInfo?.contactName
    }
}
