/*
 * Holds the mini shop cart's price, fee and discount summary, filled by Gson from the JSON keys
 * named in each @SerializedName on the private constructor fields. Each backing field is exposed
 * through a public property; read-only ones only return the parsed value, while the others also
 * have setters that write straight into the backing field so callers can change the cart summary
 * after parsing. The class is both Parcelable through kotlinx.parcelize and Serializable, so the
 * same object can be passed in an Android Bundle or through Java serialization.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcelable
import com.ca.jalvabex.model.home.VipRenewComponentModel
import com.ca.jalvabex.model.restaurant.shopcart.CartCouponInfo
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBean.PriceFeeBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.TopDiscountButtonBean
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Every default is null, so a key missing from the JSON leaves its field null whether or not Gson
 * runs this constructor. Parcelize writes all of these constructor properties, and as a data class
 * they also decide equals, hashCode and copy.
 */
@Parcelize
data class MiniShopCartPriceFavorableBean(
    @SerializedName("shippingFeeDes")
    private var _shippingFeeDes: String? = null,
    @SerializedName("originPrice")
    private var _originPrice: String? = null,
    @SerializedName("finalPrice")
    private var _finalPrice: String? = null,
    @SerializedName("totalCount")
    private var _totalCount: Int? = null,
    @SerializedName("topDiscount")
    private var _topDiscount: String? = null,
    @SerializedName("topDiscountHtml")
    private var _topDiscountHtml: String? = null,
    @SerializedName("settlementStatus")
    private var _settlementStatus: Int? = null,
    @SerializedName("estimatedPrice")
    private val _estimatedPrice: String? = null,
    @SerializedName("showEstimated")
    private val _showEstimated: Int? = null,
    @SerializedName("topDiscountTag")
    private val _topDiscountTag: String? = null,
    @SerializedName("topDiscountIcon")
    private var _topDiscountIcon: String? = null,
    //优惠券信息
    @SerializedName("cardInfo")
    private val _cardInfo: CartCouponInfo? = null,
    //顶部优惠福袋文案
    @SerializedName("topDiscountButton")
    private var _topDiscountButton: TopDiscountButtonBean? = null,
    //自取费用
    @SerializedName("pickupFee")
    private var _pickupFee: PriceFeeBean? = null,
    //配送费用信息
    @SerializedName("deliveryFee")
    private var _deliveryFee: PriceFeeBean? = null,
    //购物车展示的类型
    @SerializedName("showType")
    private var _showType: String? = null,
    //购物车提示话术
    @SerializedName("openVipDesc")
    private var _openVipDesc: String? = null,
    //整个购物车可享受的优惠总金额价格
    @SerializedName("totalDiscountPrice")
    private var _totalDiscountPrice: String? = null,
    //购物车展示的货币单位
    @SerializedName("moneyCode")
    private var _moneyCode: String? = null,

    @SerializedName("estimatedPriceV2")
    private val _estimatedPriceV2: String? = null,
    // 优惠券临期信息
    @SerializedName("couponExpireComponent")
    private val _couponExpireComponent: CouponExpireComponentBean? = null,
    // 会员到期信息
    @SerializedName("vipRenewComponent")
    private var _vipRenewComponent: VipRenewComponentModel? = null,
    //购物车优惠信息
    @SerializedName("discountInfo")
    private val _discountInfo: CartDiscountInfoVO? = null
,
    //购物车abTest
    @SerializedName("abGroupMap")
    private val _abGroupMap: Map<String, String>? = null,
    //购物车追逐得卡券信息
    @SerializedName("pursuitBenefit")
    private val _pursuitBenefit: MiniShopCartPursuitBenefitBean? = null
):Parcelable, Serializable {

    // Read-only, and null when the response has no abGroupMap key.
    val abGroupMap: Map<String, String>?
        get() = _abGroupMap

    val discountInfo: CartDiscountInfoVO?
        get() = _discountInfo

    // The public name differs from the JSON key, which is openVipDesc.
    var vipPromptDesc: String?
        get() = _openVipDesc
        set(value) {
            // Changing a value through any setter also changes equals and hashCode, because each
            // backing field is a data-class constructor property.
            _openVipDesc = value
        }

    var vipRenewComponent: VipRenewComponentModel?
        get() = _vipRenewComponent
        set(value) {
            _vipRenewComponent = value
        }

    val couponExpireComponent: CouponExpireComponentBean?
        get() = _couponExpireComponent

    var totalDiscountPrice: String?
        get() = _totalDiscountPrice
        set(value) {
            _totalDiscountPrice = value
        }

    var moneyCode: String?
        get() = _moneyCode
        set(value) {
            _moneyCode = value
        }

    var showType: String?
        get() = _showType
        set(value) {
            _showType = value
        }

    var pickupFee: PriceFeeBean?
        get() = _pickupFee
        set(value) {
            _pickupFee = value
        }

    var deliveryFee: PriceFeeBean?
        get() = _deliveryFee
        set(value) {
            _deliveryFee = value
        }

    var topDiscountButton: TopDiscountButtonBean?
        get() = _topDiscountButton
        set(value) {
            _topDiscountButton = value
        }

    // Read-only: there is no setter, so the parsed coupon info can only be replaced by building a
    // new object, for example with copy.
    val cardInfo: CartCouponInfo?
        get() = _cardInfo

    val estimatedPrice: String?
        get() = _estimatedPrice

    // Read from its own key, estimatedPriceV2; it never falls back to estimatedPrice when absent.
    val estimatedPriceV2: String?
        get() = _estimatedPriceV2

    val showEstimated: Int?
        get() = _showEstimated

    var topDiscountIcon: String?
        get() = _topDiscountIcon
        set(value) {
            _topDiscountIcon = value
        }

    // True only when showEstimated is exactly 1; null, 0 or any other number such as 2 gives
    // false.
    val isShowEstimated: Boolean
        get() = showEstimated == 1

    var shippingFeeDes: String?
        get() = _shippingFeeDes
        set(value) {
            _shippingFeeDes = value
        }

    var originPrice: String?
        get() = _originPrice
        set(value) {
            _originPrice = value
        }

    // Prices are kept as the strings the server sends, and nothing here parses or formats them.
    var finalPrice: String?
        get() = _finalPrice
        set(value) {
            _finalPrice = value
        }

    // Stays null rather than 0 when totalCount is missing, so callers must handle the null case.
    var totalCount: Int?
        get() = _totalCount
        set(value) {
            _totalCount = value
        }

    var topDiscount: String?
        get() = _topDiscount
        set(value) {
            _topDiscount = value
        }

    var topDiscountHtml: String?
        get() = _topDiscountHtml
        set(value) {
            _topDiscountHtml = value
        }

    val pursuitBenefit: MiniShopCartPursuitBenefitBean?
        get() = _pursuitBenefit

    // Stored as a nullable Int code that this class does not interpret.
    var settlementStatus: Int?
        get() = _settlementStatus
        set(value) {
            _settlementStatus = value
        }

    // Read-only, like the other values that have no setter.
    val topDiscountTag: String?
        get() = _topDiscountTag
}
