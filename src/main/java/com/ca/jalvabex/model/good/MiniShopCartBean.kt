/*
 * Models the mini shopping cart payload that Gson fills through the SerializedName keys, and
 * carries it between Android components as a Parcelable and Serializable. Raw values sit in
 * private underscore constructor properties, and public properties and getters expose them. Most
 * price, count and discount values are not stored here but read live through priceFavorable, so
 * replacing that one object changes them all together. Cart lines are CardItemsBean entries
 * compared and hashed by sku id alone, so the outer data class, when comparing its item lists,
 * matches lines by sku. RecommendGoodsBean and AlertMessage are small holders for the
 * recommendation block and the server alert.
 */
package com.ca.jalvabex.model.good

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.model.restaurant.detail.CartDiscountItemType
import com.ca.jalvabex.model.restaurant.detail.MiniShopCartPriceFavorableBean
import com.ca.jalvabex.model.restaurant.detail.MiniShopGoodItemTagBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.TopDiscountButtonBean
import com.ca.jalvabex.model.restaurant.shopcart.CartCouponInfo
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBean.CardItemsBean.AttrInfosBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailIdentityEntity.AppointTimeInfoListBean
import com.ca.jalvabex.customer.app.p_goods.detail.entity.GoodsDetailSpecialTagBean
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Description : 迷你购物车数据
 */

@Parcelize
data class MiniShopCartBean(
    @SerializedName("cartItems") private var _cartItems: MutableList<CardItemsBean?>? = null,
    @SerializedName("priceFavorable") private var _priceFavorable: MiniShopCartPriceFavorableBean? = null,
    @SerializedName("bulkDeliverySn") private var _bulkDeliverySn: String? = null,//多件配送SN
    @SerializedName("bulkDeliveryId") private var _bulkDeliveryId: String? = null,//多件配送ID
    @SerializedName("alertMessage") private var _alertMessage: AlertMessage? = null,
    @SerializedName("recommendGoods") private var _recommendGoods: RecommendGoodsBean? = null,
    @SerializedName("isShowAlertMessage") private var _isShowAlertMessage: Boolean? = null,// 当_isShowAlertMessage为null时，默认为true
    @SerializedName("consolidationGoodsList") private var _consolidationGoodsList: List<GoodsDetailsBean>? = null,// 不可使用凑单商品列表

    @SerializedName("couponProductEnable")
    private val _couponProductEnable: Boolean? = null,// 推荐商品是否可以使用Vip权益 true：可以。false 不可以
    @SerializedName("goodsChangeTips")
    private val _goodsChangeTips: MiniShopCartGoodsChangeTipsBean? = null, // 价格变更弹框提示
) : Parcelable, Serializable {

    val goodsChangeTips: MiniShopCartGoodsChangeTipsBean?
        get() = _goodsChangeTips

    val couponProductEnable: Boolean?
        get() = _couponProductEnable

    /**
     * Null is read as false, so only an explicit true from the server enables coupon use on
     * recommended goods.
     */
    val isCouponProductEnable: Boolean
        get() = couponProductEnable == true

    /**
     * Reads estimatedPrice; the V2 estimate comes from a separate field of the same
     * priceFavorable, and neither falls back to the other.
     */
    val estimatedPrice: String?
        get() = priceFavorable?.estimatedPrice

    /**
     * The setter replaces the whole list reference; it does not merge with the list Gson produced.
     */
    var consolidationGoodsList: List<GoodsDetailsBean>?
        get() = _consolidationGoodsList
        set(value) {
            _consolidationGoodsList = value
        }

    val currency: String?
        get() = priceFavorable?.moneyCode

    val totalDiscountPrice: String?
        get() = priceFavorable?.totalDiscountPrice

    /**
     * Both conditions must hold, so a cart outside the cartDetailV7 experiment group gets false
     * even when discount details exist.
     */
    val canShowDiscountDetails: Boolean
        get() = isCartDetailV7ExperimentGroup() && priceFavorable?.discountInfo != null

    // 是否是购物车2期的实验组
    fun isCartDetailV7ExperimentGroup() =
        priceFavorable?.abGroupMap?.get(AB_GROUP_CART_DETAIL_V7) == AB_GROUP_EXPERIMENT


    // 是否包含优惠券
    val hasCouponDiscount: Boolean
        get() = priceFavorable?.discountInfo?.details.orEmpty().filterNotNull().any {
            // Null details and null entries are dropped first, so a missing discount list yields
            // false; a single COUPON entry is enough for true.
            it.type == CartDiscountItemType.COUPON.type
        }

    fun getEstimatePriceV2(): String? {
        return priceFavorable?.estimatedPriceV2
    }

    /**
     * A null priceFavorable and a null flag both give false.
     */
    fun isShowEstimated(): Boolean {
        return priceFavorable?.isShowEstimated == true
    }

    // Property forms of the two checks above, as Kotlin callers read them.
    val estimatePriceV2 @JvmName("estimatePriceV2Value") get() = getEstimatePriceV2()
    /**
     * Each JvmName here gives the property getter its own JVM name, because the default getter
     * name would match the function it calls and the class would not compile.
     */
    val isShowEstimated @JvmName("isShowEstimatedValue") get() = isShowEstimated()
    val isCartDetailV7ExperimentGroup @JvmName("isCartDetailV7ExperimentGroupValue") get() = isCartDetailV7ExperimentGroup()

    /**
     * Private, so the AB key and the experiment value are only compared inside this class, by
     * exact, case-sensitive string match; a missing map or key gives false.
     */
    private companion object {
        // AB实验分组 购物车2期
        const val AB_GROUP_CART_DETAIL_V7 = "cartDetailV7"

        // AB实验分组 - 实验组
        const val AB_GROUP_EXPERIMENT = "T"
    }

    var recommendGoods: RecommendGoodsBean?
        get() = _recommendGoods
        set(value) {
            _recommendGoods = value
        }

    /**
     * Alias of recommendGoods: both read and write the same _recommendGoods field, so a value set
     * through either is seen by the other.
     */
    var recommend: RecommendGoodsBean?
        get() = recommendGoods
        set(value) {
            recommendGoods = value
        }

    val recommendTitle: String?
        get() = recommend?.title

    // 有效的推荐商品
    val validRecommendGoods: List<GoodsDetailsBean>
        get() = recommend?.goods.orEmpty().filterNotNull()

    /**
     * Only a settlementStatus of exactly 1 allows buying; a null priceFavorable, a null status or
     * any other number gives false.
     */
    val isCanBuy: Boolean
        get() = priceFavorable?.settlementStatus == 1

    val shopCartFee: String?
        get() = priceFavorable?.shippingFeeDes

    val price: String?
        get() = priceFavorable?.finalPrice

    val dashPrice: String?
        get() = priceFavorable?.originPrice

    val topDiscountMessage: String?
        get() = priceFavorable?.topDiscountHtml

    val vipInfo: String?
        get() = priceFavorable?.topDiscountTag

    val cartCouponInfo: CartCouponInfo?
        get() = priceFavorable?.cardInfo

    val vipPromptDesc: String?
        get() = priceFavorable?.vipPromptDesc

    /**
     * Falls back to 0 when priceFavorable or its totalCount is missing, so callers never get null
     * here.
     */
    val shopCartCount: Int
        get() = priceFavorable?.totalCount ?: 0

    /**
     * Keeps the raw server value, and shouldShowAlertMessage applies the default, so assigning
     * null here turns the alert back on.
     */
    var isShowAlertMessage: Boolean?
        get() = _isShowAlertMessage
        set(value) {
            _isShowAlertMessage = value
        }

    // 当is_show_alert_message为空或为true时默认展示
    val shouldShowAlertMessage: Boolean
        get() = isShowAlertMessage ?: true

    /**
     * An entry counts as soon as it is non-null; its count is not checked, so a line whose count
     * is 0 or null still makes this true.
     */
    fun hasGoods(): Boolean {
        return cardItems.orEmpty().any { it != null }
    }

    /**
     * Returns the backing list itself, not a copy, so adding or removing through it changes this
     * bean and what gets parcelled.
     */
    var cardItems: MutableList<CardItemsBean?>?
        get() = _cartItems
        set(value) {
            _cartItems = value
        }

    var alertMessage: AlertMessage?
        get() = _alertMessage
        set(value) {
            _alertMessage = value
        }

    /**
     * Most price, count and discount properties above read through this object, so replacing it
     * updates all of them at once, and null makes them return null, false or 0.
     */
    var priceFavorable: MiniShopCartPriceFavorableBean?
        get() = _priceFavorable
        set(value) {
            _priceFavorable = value
        }

    // 凑单逻辑 start
    /**
     * 凑单信息是否不为空
     */
    fun hasConsolidationView(): Boolean {
        // True only when topDiscountButton exists and its info is neither null nor empty;
        // getDiscountInfoBean returns the button even when this is false.
        val info = priceFavorable?.topDiscountButton?.info
        return !info.isNullOrEmpty()
    }

    /**
     * 凑单信息
     */
    fun getDiscountInfoBean(): TopDiscountButtonBean? {
        return priceFavorable?.topDiscountButton
    }
    // 凑单逻辑 end

    var bulkDeliverySn: String? // 多件配送编号，存在说明此订单为配送订单
        get() = _bulkDeliverySn
        set(value) {
            _bulkDeliverySn = value
        }

    var bulkDeliveryId: String? // 多件配送id，存在说明此订单为配送订单
        get() = _bulkDeliveryId
        set(value) {
            _bulkDeliveryId = value
        }

    // 返回商品item_id
    fun getItemIdList(): ArrayList<String> {
        // Builds a fresh list on each call, in cart order, skipping null lines and lines without
        // an item id; repeated ids are kept, not merged.
        return ArrayList<String>().apply {
            for (cardItem in cardItems.orEmpty().filterNotNull()) {
                cardItem.getItemId()?.let {
                    add(it)
                }
            }
        }
    }

    /**
     * 通过id寻找购物车数量
     */
    fun findCardItemCountById(skuId: String?): Int {
        // Takes the first non-null line whose sku id equals the argument, and a null argument
        // matches a line whose sku id is null. Example: with lines A (count 2) and B (count null),
        // A gives 2, B gives 0, and an absent C gives 0.
        return cardItems.orEmpty().filterNotNull().find { it.getSkuId() == skuId }?.getCount() ?: 0
    }

    /**
     * One cart line. Equality and hash use only the sku id, so two lines with the same sku but
     * different counts or attributes are equal, and all lines with a null sku id are equal to each
     * other.
     */
    @Parcelize
    data class CardItemsBean(
        @SerializedName("skuId") private val _skuId: String? = null,
        @SerializedName("skuName") private val _skuName: String? = null,
        @SerializedName("skuPic") private val _skuPic: String? = null,
        @SerializedName("itemId") private val _itemId: String? = null,
        @SerializedName("lastItemId") private val _lastItemId: String? = null,
        @SerializedName("originPrice") private val _originPrice: String? = null,
        @SerializedName("finalPrice") private val _finalPrice: String? = null,
        @SerializedName("minStartNum") private val _minStartNum: Int? = null,
        @SerializedName("attrInfos") private val _attrInfos: List<AttrInfosBean?>? = null,
        @SerializedName("count") private val _count: Int? = null,
        @SerializedName("attributeMessage") private val _attributeMessage: String? = null,
        @SerializedName("icon") private val _icon: String? = null,
        @SerializedName("cartId") private val _cartId: String? = null,
        @SerializedName("gTraceId") private val _gTraceId: String? = null,
        @SerializedName("isAppoint") private val _isAppoint: Int? = null, //是否是预约商品 1:是的 0:不是预约商品
        @SerializedName("appointTimeInfoList") private val _appointTimeInfoList: List<AppointTimeInfoListBean?>? = null,//预约商品可选商品列表
        @SerializedName("categoryId") private val _categoryId: String? = null,//类目id
        @SerializedName("specialTag") private val _specialTag: GoodsDetailSpecialTagBean? = null,//商品特殊标签
        @SerializedName("identityCode") private val _identityCode: String? = null,// 身份码
        @SerializedName("itemTag") private val _itemTag: MiniShopGoodItemTagBean? = null,// 商品角标
        @SerializedName("enableAdd") private val _enableAdd: Boolean? = null,// 是否禁用购物车加号，true可以，false禁用。
        @SerializedName("itemType") private val _itemType: String? = null,// 商品类型，PRODUCT_COUPON：优惠券
        @SerializedName("couponId") private val _couponId: String? = null,// 优惠券ID
        /* ---- 校园餐部分属性 ---- */
        @SerializedName("institutionId") private val _institutionId: String? = null,// 校园预定机构id
        @SerializedName("deliveryEndTime") private val _deliveryEndTime: String? = null, // 配送截至时间
        @SerializedName("deliveryStartTime") private val _deliveryStartTime: String? = null, // 配送开始时间
        @SerializedName("restaurantId") private val _restaurantId: String? = null, // 商品所在校园的餐厅id
    ) : Parcelable, Serializable {
        fun getCouponId(): String? {
            return _couponId
        }

        // Exact, case-sensitive match; a null item type gives false.
        fun isFromProductCoupon(): Boolean {
            return getItemType() == "PRODUCT_COUPON"
        }

        // Only an explicit false disables the plus button; null from the server leaves adding
        // enabled.
        val isEnableAdd: Boolean
            get() = getEnableAdd() != false

        fun getItemTag(): MiniShopGoodItemTagBean? {
            return _itemTag
        }

        fun getIdentityCode(): String? {
            return _identityCode
        }

        // 身份码按二进制解析，第 0x8000 位表示积分商品
        val isIntegralGood: Boolean
            get() = run {
                // The identity code is parsed as a base-2 string, and text that is not binary or
                // too long for an Int gives null and returns false. Example: "1000000000000000"
                // parses to 32768, which is 0x8000, so the check is true; "111" parses to 7 and
                // gives false.
                val identity = getIdentityCode()?.toIntOrNull(2) ?: return false
                identity != 0 && ((identity and 0x00008000) == 0x00008000)
            }

        fun getCategoryId(): String? {
            return _categoryId
        }

        fun getGTraceId(): String? {
            return _gTraceId
        }

        fun getItemId(): String? {
            return _itemId
        }

        fun getLastItemId(): String? {
            return _lastItemId
        }

        fun getCartId(): String? {
            return _cartId
        }

        fun getSkuId(): String? {
            return _skuId
        }

        fun getSkuName(): String? {
            return _skuName
        }

        fun getSkuPic(): String? {
            return _skuPic
        }

        fun getOriginPrice(): String? {
            return _originPrice
        }

        fun getFinalPrice(): String? {
            return _finalPrice
        }

        fun getMinStartNum(): Int? {
            return _minStartNum
        }

        fun getAttrInfos(): List<AttrInfosBean?>? {
            return _attrInfos
        }

        fun getCount(): Int? {
            return _count
        }

        // Only the value 1 marks an appointment good; null, 0 or any other value gives false,
        // while isAppoint returns the raw number.
        fun isAppointTimeGood(): Boolean {
            return (_isAppoint == 1)
        }

        fun getAttributeMessage(): String? {
            return _attributeMessage
        }

        fun getIcon(): String? {
            return _icon
        }

        fun isAppoint(): Int? {
            return _isAppoint
        }

        fun getAppointTimeInfoList(): List<AppointTimeInfoListBean?>? {
            return _appointTimeInfoList
        }

        fun getSpecialTag(): GoodsDetailSpecialTagBean? {
            return _specialTag
        }

        // Returns an empty string instead of null when the special tag or its icon url is missing.
        fun getSpecialIconUrl() = getSpecialTag()?.iconUrl.orEmpty()

        fun getEnableAdd(): Boolean? {
            return _enableAdd
        }

        fun getItemType(): String? {
            return _itemType
        }

        fun getDeliveryEndTime(): String? {
            return _deliveryEndTime
        }

        fun getInstitutionId(): String? {
            return _institutionId
        }

        fun isSchoolMeals(): Boolean {
            // All three values must be present. The two delivery times are only checked for null
            // or empty, not parsed, so blank or malformed times still pass.
            return getInstitutionId().isNotNullOrEmptyOrBlank() && !getDeliveryStartTime().isNullOrEmpty() && !getDeliveryEndTime().isNullOrEmpty()
        }

        fun getDeliveryStartTime(): String? {
            return _deliveryStartTime
        }

        fun getRestaurantId(): String? {
            return _restaurantId
        }

        // Checks identity first, then compares the sku id with another cart line's sku id or with
        // a GoodsDetailsBean's goods id; any other type is unequal, and two null ids count as a
        // match.
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else {
                return when (other) {
                    is GoodsDetailsBean -> getSkuId() == other.getGoodsId()
                    is CardItemsBean -> getSkuId() == other.getSkuId()
                    else -> false
                }
            }
        }

        // Property forms of the getters above, as Kotlin callers read them.
        val couponId @JvmName("couponIdValue") get() = getCouponId()
        val isFromProductCoupon @JvmName("isFromProductCouponValue") get() = isFromProductCoupon()
        val itemTag @JvmName("itemTagValue") get() = getItemTag()
        val identityCode @JvmName("identityCodeValue") get() = getIdentityCode()
        val categoryId @JvmName("categoryIdValue") get() = getCategoryId()
        val gTraceId @JvmName("gTraceIdValue") get() = getGTraceId()
        val itemId @JvmName("itemIdValue") get() = getItemId()
        val lastItemId @JvmName("lastItemIdValue") get() = getLastItemId()
        val cartId @JvmName("cartIdValue") get() = getCartId()
        val skuId @JvmName("skuIdValue") get() = getSkuId()
        val skuName @JvmName("skuNameValue") get() = getSkuName()
        val skuPic @JvmName("skuPicValue") get() = getSkuPic()
        val originPrice @JvmName("originPriceValue") get() = getOriginPrice()
        val finalPrice @JvmName("finalPriceValue") get() = getFinalPrice()
        val minStartNum @JvmName("minStartNumValue") get() = getMinStartNum()
        val attrInfos @JvmName("attrInfosValue") get() = getAttrInfos()
        val count @JvmName("countValue") get() = getCount()
        val isAppointTimeGood @JvmName("isAppointTimeGoodValue") get() = isAppointTimeGood()
        val attributeMessage @JvmName("attributeMessageValue") get() = getAttributeMessage()
        val icon @JvmName("iconValue") get() = getIcon()
        val appointTimeInfoList @JvmName("appointTimeInfoListValue") get() = getAppointTimeInfoList()
        val specialTag @JvmName("specialTagValue") get() = getSpecialTag()
        val specialIconUrl @JvmName("specialIconUrlValue") get() = getSpecialIconUrl()
        val enableAdd @JvmName("enableAddValue") get() = getEnableAdd()
        val itemType @JvmName("itemTypeValue") get() = getItemType()
        val deliveryEndTime @JvmName("deliveryEndTimeValue") get() = getDeliveryEndTime()
        val institutionId @JvmName("institutionIdValue") get() = getInstitutionId()
        val isSchoolMeals @JvmName("isSchoolMealsValue") get() = isSchoolMeals()
        val deliveryStartTime @JvmName("deliveryStartTimeValue") get() = getDeliveryStartTime()
        val restaurantId @JvmName("restaurantIdValue") get() = getRestaurantId()

        override fun hashCode(): Int {
            // Kotlin's hashCode on a null String gives 0, so all lines without a sku id share one
            // hash; this stays consistent with equals, which compares only sku ids.
            return getSkuId().hashCode()
        }
    }

    /**
     * Holds the recommendation block. The goods come from the server key "list" and may contain
     * null entries, which validRecommendGoods in the outer class removes.
     */
    @Parcelize
    data class RecommendGoodsBean(
        @SerializedName("title") private val _title: String? = null,
        @SerializedName("list") private val _list: List<GoodsDetailsBean?>? = null
    ) : Parcelable {

        val title: String?
            get() = _title

        val goods: List<GoodsDetailsBean?>?
            get() = _list

    }

    /**
     * Server alert with mutable fields, so callers can edit it in place, and the outer bean sees
     * the change because it keeps the same reference.
     */
    @Parcelize
    data class AlertMessage(
        @SerializedName("code") private var _code: Int? = null,
        @SerializedName("alertType") private var _alertType: String? = null,
        @SerializedName("message") private var _message: String? = null
    ) : Parcelable, Serializable {

        var code: Int?
            get() = _code
            set(value) {
                _code = value
            }

        var message: String?
            get() = _message
            set(value) {
                _message = value
            }

        var alertType: String?
            get() = _alertType
            set(value) {
                _alertType = value
            }

        // alertType 的别名
        var alterType: String?
            get() = alertType
            set(value) {
                // Writes through alertType, so both names always hold the same value; only
                // alertType is a serialized key.
                alertType = value
            }
    }
}
