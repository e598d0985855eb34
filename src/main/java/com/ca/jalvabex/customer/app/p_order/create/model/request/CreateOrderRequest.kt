/*
 * Holds the parameters of a create-order request as one mutable, Serializable object that callers
 * fill through the CreateOrderRequestDsl setters. Each setter writes one or a few fields and
 * returns the same instance, so calls can be chained in any order. A later call to the same setter
 * replaces the earlier values, nulls included. Most fields are private, so only those setters can
 * write them, and nothing in the class reads them back. Two transient package ids are kept apart
 * and reach coupon_package_id only when reerectionPackageId copies one of them across.
 */
package com.ca.jalvabex.customer.app.p_order.create.model.request

import java.io.Serializable

/**
 * Fields that are never set keep their defaults: null for most, -1, 0 or 1 for several Int flags,
 * and 0.0 for the user coordinates.
 */
class CreateOrderRequest : CreateOrderRequestDsl, Serializable {

    /**
     * Written together with cart_id by restaurantInfo; public, unlike most fields, so it can also
     * be read or assigned directly.
     */
    var restaurant_id: String? = null
    var cart_id: String? = null
    /**
     * Public and also written by bulkSn(); both paths write the same field, separate from the
     * private bulk_delivery_id.
     */
    var bulkSn: String? = null

    /**
     * 0 = Delivery, 1 = Pickup
     */
    var shipping_type: Int? = null

    /**
     * 批量点餐id
     */
    private var bulk_delivery_id: String? = null

    /**
     * 用户当前位置 lat
     *
     * 地址选择界面获取
     */
    var user_lat: Double = 0.0

    /**
     * 用户当前位置 lng
     *
     * 地址选择界面获取
     */
    var user_lng: Double = 0.0

    /**
     * 地址 id Delivery才有
     */
    private var address_id: String? = null

    /**
     * 地址坐标 type Delivery才有
     */
    var address_type: String? = null

    /**
     * 餐馆地址 pickup时才有
     */
    private var pickup_address: MutableMap<String, Any?>? = null

    private var mobile_country_name: String? = null // 餐馆mobile国家名称 @example 中国
    private var mobile: String? = null // 餐馆手机号
    private var pickupContactName: String? = null

    private var appointed_at: String? = null // 预约下单时的取餐时间

    private var appointed_end: String? = null // 预约下单截至时间

    private var time_slot: Boolean? = null // 当前渠道预约下单：true, 立刻下单false

    private var delivery_notes: String? = null // 配送方式 @example No Change

    private var isOpenConfirmationCode: Boolean? = null // 是否开启确认码 需要开启确认码的时候true

    private var payment_type: String? = null // 支付渠道注册业务号 @example c_wechat_unionpay

    private var client_payment_context_parameter: String? = null // 多支付接口 @description 属性从【多支付综合检索】接口获取

    private var selected_coupon_id: String? = null // 优惠券id @nullable

    private var selected_coupon_type: String? = null // 优惠券类型

    private var selectedMerchantCouponId: String? = null // 店铺优惠券id @nullable

    private var selectedMerchantCouponType: String? = null // 店铺优惠券类型 @example COUPON_FOR_PLATFORM/COUPON_FOR_MERCHANT/COUPON_FOR_REDUCTION

    private var merchantCouponPackageId: String? = null // 该订单对应的套餐id

    private var tips_category: Int? = null // 小费的id @nullable 如果前端没有调用小费接口,直接不传

    private var tips: String? = null // 小费, tips_category存在时有值 @example 10%

    private var user_remark: String? = null // 用户订单备注

    private var primeCouponPackageId: String? = null // prime优惠券id

    private var selectedPrimeConfigId: String? = null // prime类型id

    private var selectedPrimeType: String? = null // prime类型

    /**
     * Starts at -1, so a request where premiumDeliveryInfo is never called carries -1 rather than
     * null; that setter always replaces it with a non-null Int.
     */
    private var isPremiumDelivery: Int? = -1 // 是否勾选了 Premium Delivery

    private var premiumAmount: String? = null // Premium Delivery 费用

    /**
     * Only configCouponPackage writes this. Because the interface gives couponPackage a default of
     * 1, a call that names only couponPackageId, as reerectionPackageId makes, resets it to 1 even
     * if 0 or -1 was set before.
     */
    private var coupon_package: Int = 1 // 是否使用优惠券包，默认 1 使用,0 不使用 学生优惠列表传 1，其余传 0 -1:不支持套餐，则传-1

    private var coupon_package_id: String? = null // 优惠券包ID

    /**
     * Both tableware fields start at -1, but configTableware takes nullable values, so it can
     * overwrite the -1 with null.
     */
    private var tableware_num: Int? = -1 // 餐具

    private var tableware_remember: Int? = -1 // 下次是否记住

    private var is_busy: String? = null // 是否是高峰

    /**
     * Stays null unless isExpress is called, which always stores a non-null Int.
     */
    private var is_express: Int? = null

    private var deliveryOptionType: String? = null // 配送方式类型

    private var outStockOptionType: String? = null // 缺货处理配置

    private var local_time: String? = null // 设备的当前时间

    private var local_zone: String? = null // 设备当前的时区

    private var tid: String? = null

    private var orderTicketName: String? = null // 发票抬头

    private var orderTicketEmail: String? = null // 发票邮箱

    private var orderPromotion: String? = null // 订单活动

    /** 为了复购而下单创建 */
    private var repeatOrderCreate: Int = 0

    // 创建订单来源
    // 1-购物车下单-PLACE_CART
    // 2-复购-REORDER
    // 3-bundle-BUNDLE
    // 4-饭团代买-DITY
    private var createOrderSource: String? = null

    /**
     * Marked transient, so Java serialization of the request skips it. Its value reaches
     * coupon_package_id only through reerectionPackageId, and only when deityPackPackageId is not
     * chosen first.
     */
    @Transient
    var couponPackPackageId: String? = null
        /**
         * The private setter keeps writes inside the class, so configCouponPackagePackageId is the
         * only way to change it.
         */
        private set

    /**
     * Transient like couponPackPackageId and written only by configDeityPackPackageId;
     * reerectionPackageId checks it before couponPackPackageId.
     */
    @Transient
    var deityPackPackageId: String? = null
        private set

    // 下单生成的sessionId
    private var placeOrderSessionId: String? = null

    // 是否不使用店铺优惠券
    private var notUseMerchantCoupon: Int = 0

    // 该订单是否需要购买套餐
    private var needPurchaseCouponPackage: Boolean? = null

    // 该订单是否需要开通prime会员
    private var needPurchaseMembership: Boolean? = null

    // 是否需要电话联系
    private var isNeedCallPhone: Boolean? = null

    /** 是否忽略折扣 : -1-不忽略  1-忽略 */
    private var not_use_discount: Int = 0

    /** 支付类型选择 : -1-个人  1-代付 */
    private var isAgencyPayment: Int? = 0

    override fun shippingType(shippingType: Int): CreateOrderRequestDsl {
        this.shipping_type = shippingType
        return this
    }

    override fun bulkDeliveryId(bulkDeliveryId: String?): CreateOrderRequestDsl {
        this.bulk_delivery_id = bulkDeliveryId
        return this
    }

    /**
     * Named like a setter but returns the builder, so it chains like the other DSL calls.
     */
    override fun setTid(tid: String?): CreateOrderRequestDsl {
        this.tid = tid
        return this
    }

    /**
     * Overwrites both device time fields together; passing null for one clears it.
     */
    override fun setLocalInfo(localTime: String?, localZone: String?): CreateOrderRequestDsl {
        this.local_time = localTime
        this.local_zone = localZone
        return this
    }

    override fun restaurantInfo(restaurantId: String, cartId: String?): CreateOrderRequestDsl {
        this.restaurant_id = restaurantId
        this.cart_id = cartId
        return this
    }

    override fun orderPromotion(orderPromotion: String?): CreateOrderRequestDsl {
        this.orderPromotion = orderPromotion
        return this
    }

    override fun bulkSn(bulkSn: String?): CreateOrderRequestDsl {
        this.bulkSn = bulkSn
        return this
    }

    override fun userCurrentLocation(lat: Double, lng: Double): CreateOrderRequestDsl {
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
        // Each call replaces any earlier map with a fresh one, and all five keys are always
        // present with null values kept as entries. For example, pickupAddress("A", null, null,
        // null, null) yields five entries, four of them null.
        this.pickup_address = mutableMapOf<String, Any?>()
            .also {
                it["address"] = address
                it["latitude"] = lat
                it["longitude"] = lng
                it["detailAddress"] = detailAddress
                it["businessAddress"] = businessAddress
            }

        return this
    }

    /**
     * The argument order is the reverse of the field order above: mobile goes to mobile and
     * countryName to mobile_country_name.
     */
    override fun pickupMobileInfo(mobile: String?, countryName: String?): CreateOrderRequestDsl {
        this.mobile = mobile
        this.mobile_country_name = countryName
        return this
    }

    override fun pickupContactName(contactName: String): CreateOrderRequestDsl {
        this.pickupContactName = contactName
        return this
    }

    /**
     * Stores both appointment times as the given strings; nothing here ties them to each other or
     * to timeSlot.
     */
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

    /**
     * Writes deliveryOptionType and delivery_notes together, so passing null for either clears it.
     */
    override fun deliveryOptionInfo(deliveryOptionType: String?, deliveryNote: String?): CreateOrderRequestDsl {
        this.deliveryOptionType = deliveryOptionType
        this.delivery_notes = deliveryNote
        return this
    }

    override fun isOpenConfirmationCode(isOpen: Boolean?): CreateOrderRequestDsl {
        this.isOpenConfirmationCode = isOpen
        return this
    }

    override fun configPaymentMethod(
        bizNo: String?,
        clientMetadata: String?
    ): CreateOrderRequestDsl {
        // bizNo lands in payment_type and clientMetadata in client_payment_context_parameter.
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
        // The voucher-named parameters land in the merchant coupon fields, and
        // selectedCouponPackageId goes to merchantCouponPackageId, not coupon_package_id.
        this.selectedMerchantCouponId = selectedVoucherCouponId
        this.selectedMerchantCouponType = selectedVoucherCouponType
        this.merchantCouponPackageId = selectedCouponPackageId
        this.notUseMerchantCoupon = notUseMerchantCoupon
        return this
    }

    override fun ignoreDiscount(noUseDiscount: Int): CreateOrderRequestDsl {
        // Stored as given, with no check that it is one of the values listed on not_use_discount.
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
        // primeCouponPackageId is also written by configPrimeCouponPackageId; whichever of the two
        // runs last decides its value.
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
        // Only fills the transient couponPackPackageId; coupon_package_id stays unchanged until
        // reerectionPackageId runs.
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
        this.tableware_num = tablewareNum
        this.tableware_remember = tablewareMember
        return this
    }

    override fun userRemark(userRemark: String): CreateOrderRequestDsl {
        this.user_remark = userRemark
        return this
    }

    override fun configTipInfo(
        tipCategory: Int?,
        tip: String?
    ): CreateOrderRequestDsl {
        this.tips_category = tipCategory
        this.tips = tip
        return this
    }

    override fun repeatOrderCreate(): CreateOrderRequestDsl {
        // Nothing sets the flag back to 0, so once this is called it stays 1 for the life of this
        // instance.
        this.repeatOrderCreate = 1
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

    override fun premiumDeliveryInfo(
        isPremiumDelivery: Int,
        premiumAmount: String?
    ): CreateOrderRequestDsl {
        // Replaces the -1 starting value with the given non-null Int.
        this.isPremiumDelivery = isPremiumDelivery
        this.premiumAmount = premiumAmount
        return this
    }

    override fun isBusy(isBusy: String?): CreateOrderRequestDsl {
        this.is_busy = isBusy
        return this
    }

    override fun isExpress(isExpress: Int): CreateOrderRequestDsl {
        is_express = isExpress
        return this
    }

    override fun ticketUseName(userName: String?): CreateOrderRequestDsl {
        // Writes orderTicketName; ticketUserEmail below writes orderTicketEmail.
        this.orderTicketName = userName
        return this
    }

    override fun ticketUserEmail(userEmail: String?): CreateOrderRequestDsl {
        this.orderTicketEmail = userEmail
        return this
    }

    override fun isAgencyPayment(isAgency: Int?): CreateOrderRequestDsl {
        // Accepts null, so isAgencyPayment can move from its 0 default to null.
        this.isAgencyPayment = isAgency
        return this
    }

}
