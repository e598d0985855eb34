package com.ca.jalvabex.model.order.create.request

import com.ca.jalvabex.customer.app.p_order.create.model.request.CreateOrderRequestAnnotation

@CreateOrderRequestAnnotation
interface CreateOrderRequestDsl {

    /**
     * 默认 配送type
     */
    fun shippingType(
        shippingType: Int
    ): CreateOrderRequestDsl

    /**
     * 批量点餐id
     */
    fun bulkDeliveryId(
        bulkDeliveryId: String?
    ): CreateOrderRequestDsl

    fun setTid(
        tid: String?
    ): CreateOrderRequestDsl

    fun setLocalInfo(
        localTime: String?,
        localZone: String?
    ): CreateOrderRequestDsl

    /**
     * 配置餐馆相关信息
     */
    fun restaurantInfo(
        restaurantId: String,
        cartId: String?
    ): CreateOrderRequestDsl

    /**
     * 订单活动
     */
    fun orderPromotion(
        orderPromotion: String?
    ): CreateOrderRequestDsl

    fun bulkSn(bulkSn: String?): CreateOrderRequestDsl

    /**
     * 配置当前定位信息
     */
    fun userCurrentLocation(
        lat: Double,
        lng: Double
    ): CreateOrderRequestDsl

    /**
     * user model 的 id : Required
     */
    fun addressId(
        address_id: String?
    ): CreateOrderRequestDsl

    /**
     * user model 的 type : Required
     *
     */
    fun addressType(
        addressType: String?
    ): CreateOrderRequestDsl

    /**
     * 如果是pickup,需要配置
     */
    fun pickupAddress(
        full_address: String?,
        lat: Double?,
        lng: Double?,
        detail_address: String?,
        business_address: String?
    ): CreateOrderRequestDsl

    /**
     * 配置手机号相关信息
     */
    fun pickupMobileInfo(
        mobile: String?,
        countryName: String?
    ): CreateOrderRequestDsl

    /**
     * 配置联系人名称
     */
    fun pickupContactName(
        contactName: String
    ): CreateOrderRequestDsl

    /**
     * 订单抬头
     */
    fun ticketUseName(
        userName: String?
    ): CreateOrderRequestDsl

    fun ticketUserEmail(
        userEmail: String?
    ): CreateOrderRequestDsl

    /**
     * 配置下单时间
     */
    fun orderDeliveryTime(
        appointAtTime: String?,
        appointEndTime: String?
    ): CreateOrderRequestDsl

    /**
     * 配置是否是预约下单
     *
     * 当前渠道预约下单：true, 立刻下单false
     */
    fun timeSlot(
        timeSlot: Boolean
    ): CreateOrderRequestDsl

    fun isExpress(
        isExpress: Int
    ): CreateOrderRequestDsl

    fun isBusy(
        isBusy: String?
    ): CreateOrderRequestDsl

    /**
     * isPremiumDelivery is non-null, so calling this always replaces the -1 default.
     */
    fun premiumDeliveryInfo(
        isPremiumDelivery: Int,
        premiumAmount: String?
    ): CreateOrderRequestDsl

    fun deliveryOptionInfo(
        deliveryOptionType: String?,
        deliveryNote: String?,
        addressPhotos: List<String>?,
        slotId: String?
    ): CreateOrderRequestDsl

    /**
     * 需要开启确认码的时候true
     */
    fun isOpenConfirmationCode(
        isOpen: Boolean?
    ): CreateOrderRequestDsl

    fun configPaymentMethod(
        bizNo: String?,
        clientMetadata: String?
    ): CreateOrderRequestDsl

    /**
     * 配置优惠券信息
     */
    fun configCouponInfo(
        selectedCouponId: String?,
        selectedCouponType: String?
    ): CreateOrderRequestDsl

    /**
     * 配置店铺优惠券信息
     *
     * selectedCouponPackageId 套餐，需要校验该店铺该下单是否要购买套餐
     * selectedVoucherCouponId 为 ""，null，空格都是不用，下单时不需要传入
     */
    fun configVoucherCouponInfo(
        selectedVoucherCouponId: String?,
        selectedVoucherCouponType: String?,
        selectedCouponPackageId: String?,
        notUseMerchantCoupon: Int
    ): CreateOrderRequestDsl

    /**
     * 忽略折扣
     */
    fun ignoreDiscount(
        noUseDiscount: Int
    ): CreateOrderRequestDsl

    /**
     * 标记这单要购买优惠券
     */
    fun needPurchaseCouponPackage(isNeed: Boolean): CreateOrderRequestDsl

    /**
     * 标记这单要购买prime
     */
    fun needPurchaseMembership(isNeed: Boolean): CreateOrderRequestDsl

    fun configVipInfo(
        selectedPrimeConfigId: String?,
        selectedPrimeType: String?,
        primeCouponPackageId: String?
    ): CreateOrderRequestDsl

    /**
     * Kotlin takes parameter defaults from this interface declaration, so callers that omit
     * couponPackage send 1. reerectionPackageId relies on this to reset it.
     */
    fun configCouponPackage(
        couponPackage: Int = 1,
        couponPackageId: String?
    ): CreateOrderRequestDsl

    /**
     * Only stages the id, in a field excluded from Java serialization. Call reerectionPackageId
     * afterwards for it to take effect.
     */
    fun configCouponPackagePackageId(
        couponPackageId: String?
    ): CreateOrderRequestDsl

    /**
     * Writes the same field as the third argument of configVipInfo, so the later call wins.
     */
    fun configPrimeCouponPackageId(
        primeCouponPackageId: String?
    ): CreateOrderRequestDsl

    /**
     * Staged the same way as configCouponPackagePackageId, but takes priority in
     * reerectionPackageId.
     */
    fun configDeityPackPackageId(
        couponPackageId: String?
    ): CreateOrderRequestDsl

    fun outStockOptionType(
        type: String
    ): CreateOrderRequestDsl

    /**
     * Passing null replaces the -1 defaults with null.
     */
    fun configTableware(
        tablewareNum: Int?,
        tablewareMember: Int?
    ): CreateOrderRequestDsl

    fun userRemark(
        userRemark: String
    ): CreateOrderRequestDsl

    fun configTipInfo(
        tipCategory: String?,
        tip: String?,
        tipsIndex: Int?
    ): CreateOrderRequestDsl

    /**
     * 为了复购而下单创建
     */
    fun repeatOrderCreate(): CreateOrderRequestDsl

    /**
     * 创建订单来源
     */
    fun createOrderSource(createOrderSource: String?): CreateOrderRequestDsl

    /**
     * 下单生成的sessionId
     */
    fun placeOrderSessionId(sessionId: String?): CreateOrderRequestDsl

    /**
     * cake DITY 下单时是否需要电话联系, PICKUP 下单时是否需要电话联系
     */
    fun isNeedCallPhone(isNeedCallPhone: Boolean?): CreateOrderRequestDsl

    /**
     * 支付类型
     */
    fun isAgencyPayment(isAgency: Int?): CreateOrderRequestDsl

    /**
     * 换购商品：整体替换，null 清空
     */
    fun setExchangeOffer(exchangeOffer: Map<String, Int?>?): CreateOrderRequestDsl

    /**
     * 换购商品：加购一件
     */
    fun addExchangeOffer(goodsId: String, goodsCount: Int): CreateOrderRequestDsl

    /**
     * 换购商品：减购一件
     */
    fun removeExchangeOffer(goodsId: String, goodsCount: Int): CreateOrderRequestDsl

    /**
     * 团购组合商品：整体替换
     */
    fun setGrouponProducts(grouponProducts: List<GrouponProductsRequest>?): CreateOrderRequestDsl

    fun addGrouponProducts(request: GrouponProductsRequest): CreateOrderRequestDsl

    fun removeGrouponProducts(request: GrouponProductsRequest): CreateOrderRequestDsl

    /**
     * 清空团购组合商品
     */
    fun clearGroupon(): CreateOrderRequestDsl

    /**
     * 商家券包id
     */
    fun configVoucherCouponPackageId(selectedMerchantCouponPackageId: String?): CreateOrderRequestDsl

    /**
     * 促销码（购买倒计时页面限时折扣优惠码）
     */
    fun configVoucherPackagePromptInfo(
        voucherCouponType: String?,
        voucherCouponId: String?,
        voucherPackageId: String?
    )

    fun configVoucherReceiveCouponInfo(
        selectedVoucherCouponId: String?,
        selectedVoucherCouponType: String?
    ): CreateOrderRequestDsl

    /**
     * 手机号保护，null 表示未选择
     */
    fun setMobileProtectionSelected(isSelected: Boolean?): CreateOrderRequestDsl

    /**
     * 隐私包装，null 表示未选择
     */
    fun setPrivacyPackagingSelected(isSelected: Boolean?): CreateOrderRequestDsl

    /**
     * 用户确认了闪购订单已过期
     */
    fun setConfirmFlashOrderExpired()

    /**
     * 展示过的券包信息
     */
    fun setDisplayedCouponPackage(displayedCouponPackage: DisplayedCouponPackageDTO?): CreateOrderRequestDsl

}
