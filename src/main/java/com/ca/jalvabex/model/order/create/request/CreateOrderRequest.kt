/*
 * Collects everything the checkout flow sends to create an order: cart and restaurant, shipping
 * and pickup details, delivery time, payment, coupons, membership, tips, tableware, exchange
 * offers and group-buy items. Callers fill it through the CreateOrderRequestDsl methods. Most of
 * these store their arguments in private fields and return the same instance, so calls can be
 * chained. Several methods write the same field, so the last call wins. clearGroupon derives its
 * flag from the groupon list at the moment it is called, so it has to come after the groupon
 * calls.
 */
package com.ca.jalvabex.model.order.create.request

import java.io.Serializable

/**
 * All state lives in fields set at construction, where null and the -1 defaults mean the caller
 * has not set a value. Each setter overwrites its fields, except the exchange-offer and groupon
 * methods, which edit single entries.
 */
class CreateOrderRequest : CreateOrderRequestDsl, Serializable {
    var cart_id: String? = null                              //购物车ID
    private var tid: String? = null
    private var local_time: String? = null
    private var local_zone: String? = null
    var restaurant_id: String? = null                        //餐馆ID
    var shipping_type: Int? = null                           //送达方式, 1:配送  ；2:自提
    var bulkSn: String? = null                               // 批量下单单数
    private var bulk_delivery_id: String? = null             //批量下单 一组单子下单前端随机生成条相同的id(餐厅级别)
    /**
     * This is a non-null Double, so a location that was never set reads as 0.0 rather than null.
     * userCurrentLocation writes it together with user_lng.
     */
    var user_lat: Double = 0.0                               //地址
    var user_lng: Double = 0.0                               //地址
    private var address_id: String? = null                   //地址ID
    var address_type: String? = null                         //地址类型
    /**
     * pickupAddress rebuilds this map each time with five fixed keys; null arguments stay in the
     * map as null values instead of being dropped.
     */
    private var pickup_address: Map<String, Any?>? = null
    private var selectedMerchantCouponType: String? = null
    private var selectedMerchantCouponId: String? = null
    private var merchantCouponPackageId: String? = null
    /**
     * configVoucherCouponInfo sets this flag, and configVoucherReceiveCouponInfo forces it back to
     * 0.
     */
    private var notUseMerchantCoupon: Int = 0
    private var not_use_discount: Int = 0

    private var selectedPrimeType: String? = null
    private var selectedPrimeConfigId: String? = null
    private var primeCouponPackageId: String? = null

    private var mobile: String? = null
    private var mobile_country_name: String? = null

    private var orderTicketName: String? = null               //ticket使用的名字
    private var orderTicketEmail: String? = null

    private var appointed_at: String? = null                  //预定起始时间
    private var appointed_end: String? = null                 //预定结束时间
    private var time_slot: Boolean? = null                    //是否预定
    private var is_busy: String? = null                       //高峰期状态
    private var is_express: Int? = null                       //是否加急
    private var payment_type: String? = null                  //支付类型
    private var selected_coupon_id: String? = null            //选中的三方优惠券id
    private var selected_coupon_type: String? = null          //coupon type，和id共同使用
    private var tips_category: String? = null                 //小费类型(固额/百分比)
    private var tips: String? = null                          //小费额度
    private var tipsIndex: Int? = null                        // 小费档位
    private var client_payment_context_parameter: String? = null //支付渠道3方参数
    private var pickupContactName: String? = null             //Pickup联系人
    private var user_remark: String? = null                   //用户备注
    private var isOpenConfirmationCode: Boolean? = null       //是否同意接收接餐码
    private var isNeedCallPhone: Boolean? = null              // 是否需要打餐厅电话
    private var deliveryOptionType: String? = null            // 配送选项 none/pin/stand
    private var delivery_notes: String? = null                // 配送选项备注
    private var addressPhotos: List<String>? = null

    /**
     * Maps goods id to count. setExchangeOffer replaces all entries, while add and remove edit one
     * key. The field is a val, so the same map instance is kept and only its contents change.
     */
    private val exchangeOffer = mutableMapOf<String, Int?>()

    //订单配送方式
    //-1 user未选择， 0 标准配送amount， 1 优先级配送amount
    private var isPremiumDelivery: Int? = -1
    /**
     * premiumDeliveryInfo overwrites this together with isPremiumDelivery, so passing a null
     * amount clears an earlier one.
     */
    private var premiumAmount: String? = null

    //coupon_package && coupon_package_id
    private var coupon_package: Int = 1
    /**
     * configCouponPackage sets this together with coupon_package, whose default is 1.
     */
    private var coupon_package_id: String? = null

    @Transient
    var couponPackPackageId: String? = null
        private set
    /**
     * Handled the same way as couponPackPackageId, and written only through
     * configDeityPackPackageId.
     */
    @Transient
    var deityPackPackageId: String? = null
        private set

    //订单包裹处理方式
    private var outStockOptionType: String? = null

    //餐具
    private var tableware_num: Int? = -1
    /*
     0： 否
     1： 是 user也没选  不传
     2， user选了否  传0
    */
    private var tableware_remember: Int? = -1

    // 0-未选中，1-打开
    private var isAgencyPayment: Int? = 0

    // -1 未选择，0 否，1 是
    private var isMobileProtection: Int = -1

    // -1 未选择，0 否，1 是
    private var isPrivacyPackaging: Int = -1

    /**
     * Copies isAgencyPayment once, at construction, when it is still 0. Later isAgencyPayment
     * calls do not change it; only clearGroupon replaces it, with a value taken from
     * grouponProducts.
     */
    private var clearGroupon: Int? = isAgencyPayment

    /**
     * Holds request objects by reference: addGrouponProducts stores the object it is given, and
     * later matching calls change that object's count in place.
     */
    private val grouponProducts = mutableListOf<GrouponProductsRequest>()

    private var orderPromotion: String? = null

    private var placeOrderSessionId: String? = null

    /**
     * 下单来源：国际站 / 本地店
     */
    private var createOrderSource: String? = null

    /**
     * 是否重复下单
     */
    private var repeatOrderCreate: Int = 0

    /*
    * 促销码（购买倒计时页面限时折扣优惠码）
    * */
    private var promptVoucherInfo: Map<String, String?> = mutableMapOf()

    /**
     * 展示过的券包信息
     */
    private var displayed_coupon_package: DisplayedCouponPackageDTO? = null

    /**
     * Null until needPurchaseCouponPackage is called, so "not set" stays distinct from false;
     * needPurchaseMembership follows the same rule.
     */
    private var needPurchaseCouponPackage: Boolean? = null

    private var needPurchaseMembership: Boolean? = null

    /**
     * 弹过秒杀弹窗，通知服务端秒杀订单过期
     */
    private var confirmFlashOrderExpired: Int? = null

    /**
     * 新的结算表单
     */
    val preOrderPageGroup: String = "C"

    /**
     * Returns whatever configPaymentMethod stored from its bizNo argument.
     */
    fun getPaymentType(): String? {
        return payment_type
    }

    /**
     * Returns the third-party coupon id stored by configCouponInfo, not the merchant voucher id.
     */
    fun getCouponId(): String? {
        return selected_coupon_id
    }

    fun getCouponType(): String? {
        return selected_coupon_type
    }

    // Property forms of the three getters above for Kotlin callers (no backing field, so the
    // request body is unchanged).
    val paymentType: String? @JvmName("paymentTypeValue") get() = getPaymentType()
    val couponId: String? @JvmName("couponIdValue") get() = getCouponId()
    val couponType: String? @JvmName("couponTypeValue") get() = getCouponType()

    override fun setTid(tid: String?): CreateOrderRequestDsl {
        this.tid = tid
        return this
    }

    override fun setLocalInfo(localTime: String?, localZone: String?): CreateOrderRequestDsl {
        this.local_time = localTime
        this.local_zone = localZone
        return this
    }

    /**
     * Also writes cart_id, so a null cartId here clears any value assigned earlier through the
     * public property.
     */
    override fun restaurantInfo(
        restaurantId: String,
        cartId: String?
    ): CreateOrderRequestDsl {
        this.restaurant_id = restaurantId
        this.cart_id = cartId
        return this
    }

    override fun shippingType(shippingType: Int): CreateOrderRequestDsl {
        this.shipping_type = shippingType
        return this
    }

    override fun bulkDeliveryId(bulkDeliveryId: String?): CreateOrderRequestDsl {
        this.bulk_delivery_id = bulkDeliveryId
        return this
    }

    override fun bulkSn(bulkSn: String?): CreateOrderRequestDsl {
        this.bulkSn = bulkSn
        return this
    }

    override fun userCurrentLocation(
        lat: Double,
        lng: Double
    ): CreateOrderRequestDsl {
        this.user_lat = lat
        this.user_lng = lng
        return this
    }

    override fun addressId(address_id: String?): CreateOrderRequestDsl {
        this.address_id = address_id
        return this
    }

    override fun addressType(addressType: String?): CreateOrderRequestDsl {
        this.address_type = addressType
        return this
    }

    override fun pickupAddress(
        address: String?,
        lat: Double?,
        lng: Double?,
        detailAddress: String?,
        businessAddress: String?
    ): CreateOrderRequestDsl {
        this.pickup_address = mutableMapOf(
            "address" to address,
            "latitude" to lat,
            "longitude" to lng,
            "detailAddress" to detailAddress,
            "businessAddress" to businessAddress
        )
        return this
    }

    override fun pickupMobileInfo(
        mobile: String?,
        countryName: String?
    ): CreateOrderRequestDsl {
        this.mobile = mobile
        this.mobile_country_name = countryName
        return this
    }

    override fun pickupContactName(contactName: String): CreateOrderRequestDsl {
        this.pickupContactName = contactName
        return this
    }

    override fun ticketUseName(userName: String?): CreateOrderRequestDsl {
        this.orderTicketName = userName
        return this
    }

    override fun ticketUserEmail(userEmail: String?): CreateOrderRequestDsl {
        this.orderTicketEmail = userEmail
        return this
    }

    override fun orderDeliveryTime(
        appointAtTime: String?,
        appointEndTime: String?
    ): CreateOrderRequestDsl {
        this.appointed_at = appointAtTime
        this.appointed_end = appointEndTime
        return this
    }

    override fun timeSlot(timeSlot: Boolean): CreateOrderRequestDsl {
        this.time_slot = timeSlot
        return this
    }

    override fun isExpress(isExpress: Int): CreateOrderRequestDsl {
        this.is_express = isExpress
        return this
    }

    override fun isBusy(isBusy: String?): CreateOrderRequestDsl {
        this.is_busy = isBusy
        return this
    }

    override fun premiumDeliveryInfo(
        isPremiumDelivery: Int,
        premiumAmount: String?
    ): CreateOrderRequestDsl {
        this.isPremiumDelivery = isPremiumDelivery
        this.premiumAmount = premiumAmount
        return this
    }

    override fun deliveryOptionInfo(
        deliveryOptionType: String?,
        deliveryNote: String?,
        addressPhotos: List<String>?,
        slotId: String?
    ): CreateOrderRequestDsl {
        this.deliveryOptionType = deliveryOptionType
        this.delivery_notes = deliveryNote
        this.addressPhotos = addressPhotos
        this.slotId = slotId
        return this
    }

    /**
     * Although declared after deliveryOptionInfo, its null initializer runs at construction, so it
     * cannot overwrite a slotId set later by that method.
     */
    private var slotId: String? = null

    override fun isOpenConfirmationCode(isOpen: Boolean?): CreateOrderRequestDsl {
        this.isOpenConfirmationCode = isOpen
        return this
    }

    override fun configPaymentMethod(
        bizNo: String?,
        clientMetadata: String?
    ): CreateOrderRequestDsl {
        // bizNo becomes payment_type, which getPaymentType and paymentType read back;
        // clientMetadata goes to client_payment_context_parameter.
        this.payment_type = bizNo
        this.client_payment_context_parameter = clientMetadata
        return this
    }

    override fun configCouponInfo(
        selectedCouponId: String?,
        selectedCouponType: String?
    ): CreateOrderRequestDsl {
        this.selected_coupon_id = selectedCouponId
        this.selected_coupon_type = selectedCouponType
        return this
    }

    override fun configVoucherCouponInfo(
        selectedVoucherCouponId: String?,
        selectedVoucherCouponType: String?,
        selectedCouponPackageId: String?,
        notUseMerchantCoupon: Int
    ): CreateOrderRequestDsl {
        this.selectedMerchantCouponId = selectedVoucherCouponId
        this.selectedMerchantCouponType = selectedVoucherCouponType
        // Overwrites the package id too, so an id set earlier by configVoucherCouponPackageId is
        // lost unless it is passed again here.
        this.merchantCouponPackageId = selectedCouponPackageId
        this.notUseMerchantCoupon = notUseMerchantCoupon
        return this
    }

    /**
     * Changes only the package id; the selected voucher and the notUseMerchantCoupon flag stay as
     * they were.
     */
    override fun configVoucherCouponPackageId(selectedMerchantCouponPackageId: String?): CreateOrderRequestDsl {
        this.merchantCouponPackageId = selectedMerchantCouponPackageId
        return this
    }

    override fun configVoucherReceiveCouponInfo(
        selectedVoucherCouponId: String?,
        selectedVoucherCouponType: String?
    ): CreateOrderRequestDsl {
        this.selectedMerchantCouponId = selectedVoucherCouponId
        this.selectedMerchantCouponType = selectedVoucherCouponType
        // Choosing a voucher here resets notUseMerchantCoupon to 0 but keeps the current
        // merchantCouponPackageId.
        this.notUseMerchantCoupon = 0
        return this
    }

    override fun ignoreDiscount(noUseDiscount: Int): CreateOrderRequestDsl {
        this.not_use_discount = noUseDiscount
        return this
    }

    override fun needPurchaseCouponPackage(isNeed: Boolean): CreateOrderRequestDsl {
        this.needPurchaseCouponPackage = isNeed
        return this
    }

    override fun needPurchaseMembership(isNeed: Boolean): CreateOrderRequestDsl {
        this.needPurchaseMembership = isNeed
        return this
    }

    override fun configVipInfo(
        selectedPrimeConfigId: String?,
        selectedPrimeType: String?,
        primeCouponPackageId: String?
    ): CreateOrderRequestDsl {
        this.selectedPrimeConfigId = selectedPrimeConfigId
        this.selectedPrimeType = selectedPrimeType
        // configPrimeCouponPackageId writes the same field, so whichever of the two runs last
        // decides the value.
        this.primeCouponPackageId = primeCouponPackageId
        return this
    }

    override fun configCouponPackage(
        couponPackage: Int,
        couponPackageId: String?
    ): CreateOrderRequestDsl {
        this.coupon_package = couponPackage
        this.coupon_package_id = couponPackageId
        return this
    }

    override fun configCouponPackagePackageId(couponPackageId: String?): CreateOrderRequestDsl {
        // Writes the transient couponPackPackageId, which is a separate field from
        // coupon_package_id.
        this.couponPackPackageId = couponPackageId
        return this
    }

    override fun configPrimeCouponPackageId(primeCouponPackageId: String?): CreateOrderRequestDsl {
        this.primeCouponPackageId = primeCouponPackageId
        return this
    }

    override fun configDeityPackPackageId(couponPackageId: String?): CreateOrderRequestDsl {
        this.deityPackPackageId = couponPackageId
        return this
    }

    override fun outStockOptionType(type: String): CreateOrderRequestDsl {
        this.outStockOptionType = type
        return this
    }

    override fun configTableware(
        tablewareNum: Int?,
        tablewareMember: Int?
    ): CreateOrderRequestDsl {
        // Both values are stored as given, null included, replacing the -1 defaults.
        this.tableware_num = tablewareNum
        this.tableware_remember = tablewareMember
        return this
    }

    override fun userRemark(userRemark: String): CreateOrderRequestDsl {
        this.user_remark = userRemark
        return this
    }

    override fun configTipInfo(
        tipCategory: String?,
        tip: String?,
        tipsIndex: Int?
    ): CreateOrderRequestDsl {
        this.tips_category = tipCategory
        this.tips = tip
        this.tipsIndex = tipsIndex
        return this
    }

    override fun repeatOrderCreate(): CreateOrderRequestDsl {
        // Only ever set to 1; no method here sets it back to 0, so an instance that is reused
        // keeps the flag.
        this.repeatOrderCreate = 1
        return this
    }

    override fun orderPromotion(orderPromotion: String?): CreateOrderRequestDsl {
        this.orderPromotion = orderPromotion
        return this
    }

    override fun createOrderSource(createOrderSource: String?): CreateOrderRequestDsl {
        this.createOrderSource = createOrderSource
        return this
    }

    override fun placeOrderSessionId(sessionId: String?): CreateOrderRequestDsl {
        this.placeOrderSessionId = sessionId
        return this
    }

    override fun isNeedCallPhone(isNeedCallPhone: Boolean?): CreateOrderRequestDsl {
        this.isNeedCallPhone = isNeedCallPhone
        return this
    }

    override fun isAgencyPayment(isAgency: Int?): CreateOrderRequestDsl {
        // Does not update clearGroupon, which copied this field only at construction.
        this.isAgencyPayment = isAgency
        return this
    }

    override fun setExchangeOffer(exchangeOffer: Map<String, Int?>?): CreateOrderRequestDsl {
        // Clears the map first so entries from earlier calls do not survive. A null argument
        // leaves the map empty; for example, {a=1} followed by set({b=2}) gives {b=2}.
        this.exchangeOffer.clear()
        exchangeOffer?.let { this.exchangeOffer.putAll(it) }
        return this
    }

    override fun addExchangeOffer(goodsId: String, goodsCount: Int): CreateOrderRequestDsl {
        // Puts the count rather than adding to it: add("g1", 3) then add("g1", 2) leaves g1 = 2.
        this.exchangeOffer[goodsId] = goodsCount
        return this
    }

    override fun removeExchangeOffer(goodsId: String, goodsCount: Int): CreateOrderRequestDsl {
        // A count of zero or less drops the entry, and a positive count overwrites it. With g1 =
        // 3, remove("g1", 1) leaves g1 = 1, and remove("g1", 0) deletes g1.
        if (goodsCount <= 0) {
            this.exchangeOffer.remove(goodsId)
        } else {
            this.exchangeOffer[goodsId] = goodsCount
        }
        return this
    }

    override fun configVoucherPackagePromptInfo(
        voucherCouponType: String?,
        voucherCouponId: String?,
        voucherPackageId: String?
    ) {
        // The method returns Unit, so it ends a chain. Each call replaces the whole map with these
        // three keys, nulls included.
        this.promptVoucherInfo = mutableMapOf(
            "voucherCouponType" to voucherCouponType,
            "voucherCouponId" to voucherCouponId,
            "voucherPackageId" to voucherPackageId,
        )
    }

    override fun setGrouponProducts(grouponProducts: List<GrouponProductsRequest>?): CreateOrderRequestDsl {
        // Clears the list, then adds the caller's request objects themselves. A null argument
        // leaves the list empty.
        this.grouponProducts.clear()
        grouponProducts?.let { this.grouponProducts.addAll(it) }
        return this
    }

    override fun addGrouponProducts(request: GrouponProductsRequest): CreateOrderRequestDsl {
        // An entry matches only when both merchantId and productId are equal. A match is updated
        // in place, so this method never adds a second entry for the same pair.
        val tmp = this.grouponProducts.firstOrNull {
            it.merchantId == request.merchantId && it.productId == request.productId
        }
        if (tmp != null) {
            // Only the count is copied from the new request; the new object itself is not stored.
            tmp.count = request.count
        } else {
            this.grouponProducts.add(request)
        }
        return this
    }

    override fun setMobileProtectionSelected(isSelected: Boolean?): CreateOrderRequestDsl {
        // null maps to -1 (not chosen), true to 1 and false to 0, which matches the field's
        // default.
        isMobileProtection = if (isSelected != null) if (isSelected) 1 else 0 else -1
        return this
    }

    override fun setPrivacyPackagingSelected(isSelected: Boolean?): CreateOrderRequestDsl {
        isPrivacyPackaging = if (isSelected != null) if (isSelected) 1 else 0 else -1
        return this
    }

    /**
     * Returns Unit, so it ends a chain. No method here resets the flag.
     */
    override fun setConfirmFlashOrderExpired() {
        this.confirmFlashOrderExpired = 1
    }

    override fun setDisplayedCouponPackage(displayedCouponPackage: DisplayedCouponPackageDTO?): CreateOrderRequestDsl {
        this.displayed_coupon_package = displayedCouponPackage
        return this
    }

    override fun removeGrouponProducts(request: GrouponProductsRequest): CreateOrderRequestDsl {
        // A count of zero or less removes every entry with the same merchantId and productId. A
        // positive count goes through addGrouponProducts, which overwrites the stored count or
        // appends the request.
        if (request.count <= 0) {
            this.grouponProducts.removeAll {
                it.merchantId == request.merchantId && it.productId == request.productId
            }
        } else {
            addGrouponProducts(request)
        }
        return this
    }

    override fun clearGroupon(): CreateOrderRequestDsl {
        // Computed from the list at call time: with two groupon entries it becomes 1, with none it
        // becomes 0. Call it after the groupon list is final.
        this.clearGroupon = if (grouponProducts.size > 0) 1 else 0
        return this
    }

}
