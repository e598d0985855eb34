/*
 * Holds the order-detail data that Gson fills from JSON, and carries it between Android components
 * as a Parcelable. The raw values behind sn, shippingType, status, businessType, isExpressDelivery
 * and slotInfo are private; getters return them, most with a default when null. Helper predicates
 * classify the order as pickup, errand, history, third-party delivery, express or no-map. The
 * Parcel constructor and writeToParcel must handle the same fields in the same order. A nullable
 * value is written as a presence int (0 for null, 1 for present) followed by the value, and lists
 * also write their size before their items, so a new field must go at the same position in both.
 */
package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.app.p_order.services.model.AfterSalesReasonEntity
import com.ca.jalvabex.customer.app.orderdetail.OrderStatusEnums
import com.google.gson.annotations.SerializedName
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailBottomCardBean
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailDeliveryPersonInfoCardBean
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailProductPhotoCardBean
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailStatusTrackBean
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailPickupInfoCardBean
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailServiceInfoBean
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailStatusInfoCardBean
import com.ca.jalvabex.customer.app.p_order.detail.model.OrderDetailGuideRedPackageInfo

data class OrderDetailBean(
    val appLink: String?,
    val orderId: String?,
    @SerializedName("sn")
    private val _sn: String?,
    @SerializedName("shippingType")
    private val _shippingType: Int?,
    @SerializedName("status")
    private val _status: Int?,
    val photo: String?,
    val mobile: String?,
    val unpaidPrice: String?,
    val price: String?,
    val restaurantId: String?,
    val restaurantName: String?,
    val isRDeliver: Int?,
    val delivererId: String?,
    val orderStatusInfo: OrderDetailStatusInfoCardBean?,
    val adsInfoList: MutableList<OrderDetailAdsModel>?,
    val pickupInfo: OrderDetailPickupInfoCardBean?,
    val deliveryPersonInfo: OrderDetailDeliveryPersonInfoCardBean?,
    val receiptInfo: OrderDetailReceiptInfoModel?,
    val orderInfo: OrderDetailOrderInfoCardBean?,
    val deliveryInfo: OrderDetailDeliveryInfoCardBean?,
    val deliveryInstructions: String?,
    val address: OrderDetailAddressBean?,
    val contactInfo: OrderDetailContactInfoBean?,
    val bottom: OrderDetailBottomCardBean?,
    val serviceInfo: OrderDetailServiceInfoBean?,
    val deliveryOptionInfo: OrderDetailDeliveryOptionCardBean?,
    val orderPhotos: OrderDetailProductPhotoCardBean?,
    val customServiceInfo: OrderDetailAfterSalesCardBean?,
    val mapInfo: OrderDetailMapInfoBean?,
    val deliveryImInfo: OrderDetailDeliveryImInfoBean?,
    val rewardDelivererInfo: OrderDetailRewardDelivererCardBean?,
    val refundTipInfo: OrderDetailRefundTipModel?,
    val trackingNodeList: MutableList<OrderDetailStatusTrackBean>?,
    val paymentOrderId: String?,
    val usePaymentCart: Boolean?,
    val restaurantMobile: String?,
    val deliveryChannel: Int?,
    val partnerDeliveryText: String?,
    val rTraceId:String?,
    val storeType:Int?,
    /**
     * 全流程解决方案：收获码
     */
    val confirmationCode:OrderDetailPinCodeEntity?,
    /**
     * 智能营销卡片
     */
    val smartMarketingInfo:OrderDetailGuideRedPackageInfo?,
    /**
     * 加派 DD信息
     **/
    val addDeliveryRewardVo: OrderDetailAddDeliveryRewardVo?,
    /**
     *  订单类型
     **/
    @SerializedName("businessType")
    private val _businessType: Int?,


    val couldSkipRestaurant: Boolean?,

    @SerializedName("isExpressDelivery")
    private val _isExpressDelivery: Int?,           //是否超急送 0/1
    @SerializedName("slotInfo")
    private val _slotInfo: OrderSlotInfoBean?,    //超急送栏位信息
    @SerializedName("trackingDisplayMode")
    val trackingDisplayMode: String? = null
) : Parcelable {

    // Holds the tracking-mode constant and the CREATOR that Android's Parcel machinery uses to
    // rebuild instances.
    companion object {
        /**
         * isNoMapTrackingMode compares trackingDisplayMode against this same literal directly
         * rather than through this constant.
         */
        @Deprecated("字段轻点弃用，新追踪方案上，此字段值：NO_MAP，不显示地图展示")
        @JvmField
        val TRACKING_DISPLAY_MODE_NO_MAP = "NO_MAP"

        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetailBean> = object :
            Parcelable.Creator<OrderDetailBean> {
            override fun createFromParcel(parcel: Parcel): OrderDetailBean = OrderDetailBean(parcel)
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            override fun newArray(size: Int): Array<OrderDetailBean?> = arrayOfNulls(size)
        }
    }

    fun isExpressDelivery(): Boolean {
        // Only the exact value 1 means express; null, 0 or any other number gives false.
        return _isExpressDelivery != null && _isExpressDelivery == 1
    }

    // Exposes the raw slot info with no default, so it can be null even when isExpressDelivery()
    // is true.
    val slotInfo: OrderSlotInfoBean?
        get() = _slotInfo

    // Each read must consume the parcel in exactly the order writeToParcel wrote it. A pattern
    // like `if (parcel.readInt() == 0) null else parcel.readInt()` reads the presence flag first
    // and only then the value, so a null Int takes one int slot and a present one takes two. For
    // example, _shippingType 3 is written as 1, 3 and read back as 3, while null is written as 0
    // and read back as null.
    constructor(parcel: Parcel) : this(
        appLink = parcel.readString(),
        orderId = parcel.readString(),
        _sn = parcel.readString(),
        _shippingType = if (parcel.readInt() == 0) null else parcel.readInt(),
        _status = if (parcel.readInt() == 0) null else parcel.readInt(),
        photo = parcel.readString(),
        mobile = parcel.readString(),
        unpaidPrice = parcel.readString(),
        price = parcel.readString(),
        restaurantId = parcel.readString(),
        restaurantName = parcel.readString(),
        isRDeliver = if (parcel.readInt() == 0) null else parcel.readInt(),
        delivererId = parcel.readString(),
        orderStatusInfo = if (parcel.readInt() == 0) null else OrderDetailStatusInfoCardBean.CREATOR.createFromParcel(
            parcel
        ),
        adsInfoList = if (parcel.readInt() == 0) null else ArrayList<OrderDetailAdsModel>().apply {
            // Reads the size that writeToParcel stored after the flag, then that many items. An
            // empty list is written as 1, 0 and comes back as an empty ArrayList, not as null.
            repeat(parcel.readInt()) {
                add(OrderDetailAdsModel.CREATOR.createFromParcel(parcel))
            }
        },
        pickupInfo = if (parcel.readInt() == 0) null else OrderDetailPickupInfoCardBean.CREATOR.createFromParcel(
            parcel
        ),
        deliveryPersonInfo = if (parcel.readInt() == 0) null else OrderDetailDeliveryPersonInfoCardBean.CREATOR.createFromParcel(
            parcel
        ),
        receiptInfo = if (parcel.readInt() == 0) null else OrderDetailReceiptInfoModel.CREATOR.createFromParcel(
            parcel
        ),
        orderInfo = if (parcel.readInt() == 0) null else OrderDetailOrderInfoCardBean.CREATOR.createFromParcel(
            parcel
        ),
        deliveryInfo = if (parcel.readInt() == 0) null else OrderDetailDeliveryInfoCardBean.CREATOR.createFromParcel(
            parcel
        ),
        deliveryInstructions = parcel.readString(),
        address = if (parcel.readInt() == 0) null else OrderDetailAddressBean.CREATOR.createFromParcel(
            parcel
        ),
        contactInfo = if (parcel.readInt() == 0) null else OrderDetailContactInfoBean.CREATOR.createFromParcel(
            parcel
        ),
        bottom = if (parcel.readInt() == 0) null else OrderDetailBottomCardBean.CREATOR.createFromParcel(
            parcel
        ),
        serviceInfo = if (parcel.readInt() == 0) null else OrderDetailServiceInfoBean.CREATOR.createFromParcel(
            parcel
        ),
        deliveryOptionInfo = if (parcel.readInt() == 0) null else OrderDetailDeliveryOptionCardBean.CREATOR.createFromParcel(
            parcel
        ),
        orderPhotos = parcel.readParcelable(OrderDetailBean::class.java.classLoader),
        customServiceInfo = if (parcel.readInt() == 0) null else OrderDetailAfterSalesCardBean.CREATOR.createFromParcel(
            parcel
        ),
        mapInfo = if (parcel.readInt() == 0) null else OrderDetailMapInfoBean.CREATOR.createFromParcel(
            parcel
        ),
        deliveryImInfo = if (parcel.readInt() == 0) null else OrderDetailDeliveryImInfoBean.CREATOR.createFromParcel(
            parcel
        ),
        rewardDelivererInfo = if (parcel.readInt() == 0) null else OrderDetailRewardDelivererCardBean.CREATOR.createFromParcel(
            parcel
        ),
        refundTipInfo = if (parcel.readInt() == 0) null else OrderDetailRefundTipModel.CREATOR.createFromParcel(
            parcel
        ),
        trackingNodeList = if (parcel.readInt() == 0) null else ArrayList<OrderDetailStatusTrackBean>().apply {
            // Same scheme as adsInfoList: flag, then size, then each OrderDetailStatusTrackBean
            // read through its own CREATOR.
            repeat(parcel.readInt()) {
                add(OrderDetailStatusTrackBean.CREATOR.createFromParcel(parcel))
            }
        },
        paymentOrderId = parcel.readString(),
        usePaymentCart = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        restaurantMobile = parcel.readString(),
        deliveryChannel = if (parcel.readInt() == 0) null else parcel.readInt(),
        partnerDeliveryText = parcel.readString(),
        rTraceId = parcel.readString(),
        storeType = if(parcel.readInt() == 0) null else parcel.readInt(),
        confirmationCode = if (parcel.readInt() == 0) null else OrderDetailPinCodeEntity.CREATOR.createFromParcel(parcel),
        smartMarketingInfo = if (parcel.readInt() == 0) null else OrderDetailGuideRedPackageInfo.CREATOR.createFromParcel(parcel),
        addDeliveryRewardVo = if (parcel.readInt() == 0) null else OrderDetailAddDeliveryRewardVo.CREATOR.createFromParcel(parcel),
        _businessType =if(parcel.readInt() == 0)null else parcel.readInt(),
        couldSkipRestaurant = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        _isExpressDelivery = if (parcel.readInt() == 0) null else parcel.readInt(),
        _slotInfo = if (parcel.readInt() == 0) null else OrderSlotInfoBean.CREATOR.createFromParcel(parcel),
        trackingDisplayMode = parcel.readString()
    )

    /**
     * 获取配送方式
     */
    val shippingType: Int
        get() = _shippingType ?: 1

    /**
     * 获取订单状态
     */
    val status: Int
        get() = _status ?: 0

    /**
     * 订单号
     */
    val sn: String
        get() = _sn ?: ""

    /**
     *  加派 DD信息
     */
    val additionalType get() = addDeliveryRewardVo?.additionalType

    // Falls back to 0 when the JSON or parcel carried no businessType.
    val businessType get() = _businessType ?: 0

    // Falls back to a new empty list when orderStatusInfo or its orderHelpEntranceDtos is null, so
    // callers can iterate without null checks.
    val afterSalesReasonList: List<AfterSalesReasonEntity>
        get() = orderStatusInfo?.orderHelpEntranceDtos ?: arrayListOf()

    // Null whenever smartMarketingInfo is absent; no default is substituted.
    val taskOrderUserInfos get() = smartMarketingInfo?.taskOrderUserInfo

    /**
     * 是否为自取单
     */
    fun isPickupOrder() = _shippingType != null && _shippingType == 0

    // Any non-null, non-zero deliveryChannel counts as third party; both null and 0 give false.
    fun isThirdPartyDelivery() = deliveryChannel != null && deliveryChannel != 0

    /**
     * 获取是否是帮我送订单
     */
    fun isErrandOrder(): Boolean {
        // Tests the raw _shippingType against 3, 4 and 34, so a missing value gives false here.
        // The same holds in isPickupOrder, which needs exactly 0. This differs from the
        // shippingType getter, which reports 1 for a missing value.
        return _shippingType == 3 || _shippingType == 4 || _shippingType == 34
    }

    /**
     * 历史订单
     */
    fun isHistoryOrder() =
        status == OrderStatusEnums.STATUS_ENUM_9.value
                || status == OrderStatusEnums.STATUS_ENUM_M1.value
                || status == OrderStatusEnums.STATUS_ENUM_M2.value

    // Depends only on whether mapInfo is present and does not look at trackingDisplayMode;
    // isNoMapTrackingMode is a separate check.
    fun isShowMapView(): Boolean = mapInfo != null

    /**
     * 是否为无地图追踪模式，此返回true，应该不显示地图页面
     */
    fun isNoMapTrackingMode() = (trackingDisplayMode == "NO_MAP")

    // Writes fields in exactly the order the Parcel constructor reads them; a reordered or skipped
    // write shifts every later read and corrupts the rebuilt object.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // with(dest) lets the write calls target dest implicitly, while nested beans are still
        // passed dest and flags explicitly.
        with(dest) {
            writeString(appLink)
            writeString(orderId)
            // writeString accepts null and readString returns it, so string fields need no
            // separate presence flag.
            writeString(_sn)

            // Presence flag first, then the value only when present; the constructor reads the
            // flag to decide whether a second int follows.
            if (_shippingType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(_shippingType)
            }
            if (_status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(_status)
            }

            writeString(photo)
            writeString(mobile)
            writeString(unpaidPrice)
            writeString(price)
            writeString(restaurantId)
            writeString(restaurantName)

            // Same nullable Int scheme as _shippingType, because isRDeliver is an Int rather than
            // a Boolean.
            if (isRDeliver == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(isRDeliver)
            }
            writeString(delivererId)
            // The nested bean writes itself inline, so no class name goes into the parcel. That is
            // why the constructor must call the matching CREATOR directly, after checking this
            // flag.
            if (orderStatusInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                orderStatusInfo.writeToParcel(dest, flags)
            }

            // A list is written as flag 1, then its size, then each item inline. For example, two
            // ads give 1, 2, then the first ad's fields, then the second's.
            if (adsInfoList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(adsInfoList.size)
                for (item in adsInfoList) {
                    item.writeToParcel(dest, flags)
                }
            }

            if (pickupInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                pickupInfo.writeToParcel(dest, flags)
            }

            if (deliveryPersonInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                deliveryPersonInfo.writeToParcel(dest, flags)
            }

            if (receiptInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                receiptInfo.writeToParcel(dest, flags)
            }

            if (orderInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                orderInfo.writeToParcel(dest, flags)
            }

            if (deliveryInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                deliveryInfo.writeToParcel(dest, flags)
            }
            writeString(deliveryInstructions)

            if (address == null) {
                writeInt(0)
            } else {
                writeInt(1)
                address.writeToParcel(dest, flags)
            }

            if (contactInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                contactInfo.writeToParcel(dest, flags)
            }

            if (bottom == null) {
                writeInt(0)
            } else {
                writeInt(1)
                bottom.writeToParcel(dest, flags)
            }

            if (serviceInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                serviceInfo.writeToParcel(dest, flags)
            }

            if (deliveryOptionInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                deliveryOptionInfo.writeToParcel(dest, flags)
            }
            // Unlike the other nested beans, orderPhotos goes through writeParcelable, which
            // records the class itself and handles null, so no presence flag is written. The
            // constructor reads it with readParcelable.
            writeParcelable(orderPhotos, flags)

            if (customServiceInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                customServiceInfo.writeToParcel(dest, flags)
            }

            if (mapInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                mapInfo.writeToParcel(dest, flags)
            }

            if (deliveryImInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                deliveryImInfo.writeToParcel(dest, flags)
            }
            if (rewardDelivererInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                rewardDelivererInfo.writeToParcel(dest, flags)
            }

            if (refundTipInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                refundTipInfo.writeToParcel(dest, flags)
            }

            if (trackingNodeList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(trackingNodeList.size)
                for (item in trackingNodeList) {
                    item.writeToParcel(dest, flags)
                }
            }

            writeString(paymentOrderId)

            // A Boolean is stored as the presence flag, then 1 or 0, and the reader treats any
            // non-zero value as true. For example, false becomes 1, 0 and null becomes 0.
            if (usePaymentCart == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (usePaymentCart) 1 else 0)
            }
            writeString(restaurantMobile)
            // Written raw so that null, 0 and other channels survive the round trip unchanged for
            // isThirdPartyDelivery.
            if (deliveryChannel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(deliveryChannel)
            }
            writeString(partnerDeliveryText)
            writeString(rTraceId)
            // Nullable Int with the usual flag-then-value layout; the constructor reads it right
            // after rTraceId.
            if (storeType == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(storeType)
            }
            if (confirmationCode == null){
                writeInt(0)
            } else {
                writeInt(1)
                confirmationCode.writeToParcel(dest,flags)
            }
            if (smartMarketingInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                smartMarketingInfo.writeToParcel(dest, flags)
            }
            if (addDeliveryRewardVo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                addDeliveryRewardVo.writeToParcel(dest, flags)
            }
            // Writes the raw _businessType rather than the businessType getter, so a null stays
            // null after reading and the getter still reports 0.
            if (_businessType == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(_businessType)
            }
            // Same flag-then-1/0 encoding as usePaymentCart.
            if (couldSkipRestaurant == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (couldSkipRestaurant) 1 else 0)
            }
            // Writes the stored number as is, so any value, not only 0 or 1, round-trips;
            // isExpressDelivery still treats only 1 as express.
            if (_isExpressDelivery == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(_isExpressDelivery)
            }
            // Slot info is written inline and rebuilt with OrderSlotInfoBean.CREATOR after its
            // flag.
            if (_slotInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                _slotInfo.writeToParcel(dest, flags)
            }
            // The last value written, matching the constructor's final readString; any new field
            // appended here needs a matching read at the end of the constructor.
            writeString(trackingDisplayMode)
        }
    }

    // Returning 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

}
