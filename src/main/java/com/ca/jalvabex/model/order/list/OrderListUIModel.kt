/*
 * Wraps one entry of the order list: a business type and a UI type decide how the row is shown,
 * while the optional orderInfo, orderListUIData and banner hold its content. The typed getters use
 * safe casts, so each returns null unless the stored object has that type. The status,
 * order-number and creation-time getters read from whichever order model the cast finds, trying
 * the take-out model first. isHistoryOrder picks its status set from the business type. Equality
 * looks only at the two types and the UI data, and every instance returns the same hash, so
 * hashing never disagrees with equals.
 */
package com.ca.jalvabex.model.order.list

import com.ca.jalvabex.model.common.MarketingAdsBannerDataModel
import com.ca.jalvabex.model.order.common.OrderBusinessType
import com.ca.jalvabex.model.order.common.OrderLocalLifeStatusEnums
import com.ca.jalvabex.customer.app.orderdetail.OrderStatusEnums

 data class OrderListUIModel constructor(
    val orderType: OrderBusinessType,
    val orderUIType: OrderListUIType,
    private var orderListUIData: OrderListUIData? = null,
    private val orderInfo: OrderInfoBaseInfo? = null,
    private val marketingAdsBannerDataModel: MarketingAdsBannerDataModel? = null,
    private var forceRefresh: Boolean? = false
) {

    /**
     * Reads the nullable backing flag as false when it is null, so callers always get a plain
     * Boolean.
     */
    var isForceRefresh: Boolean
        get() = forceRefresh == true
        set(value) {
            forceRefresh = value
        }

    fun isHistoryOrder(): Boolean {
        // Any business type other than WM and PT is checked against the local-life status enum,
        // while WM and PT use the order-detail status enum. A null status from getStatus matches
        // neither set, so the result is then false.
        if (OrderBusinessType.WM_BUSINESS_TYPE != orderType && OrderBusinessType.PT_BUSINESS_TYPE != orderType) {
            val value: Int = OrderLocalLifeStatusEnums.STATUS_ENUM_9.status
            if (value == getStatus() ||
                OrderLocalLifeStatusEnums.STATUS_ENUM_20.status == getStatus() ||
                OrderLocalLifeStatusEnums.STATUS_ENUM_30.status == getStatus() ||
                OrderLocalLifeStatusEnums.STATUS_ENUM_40.status == getStatus()
            ) {
                return true
            }
        } else {
            // Tries STATUS_ENUM_9, then STATUS_ENUM_M1, then STATUS_ENUM_M2; the first match marks
            // the order as history.
            var orderStatus: Int = OrderStatusEnums.STATUS_ENUM_9.value
            if (orderStatus == getStatus()) {
                return true
            } else {
                orderStatus = OrderStatusEnums.STATUS_ENUM_M1.value
                if (orderStatus == getStatus()) {
                    return true
                } else {
                    orderStatus = OrderStatusEnums.STATUS_ENUM_M2.value
                    if (orderStatus == getStatus()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    val orderCreateTimeText: String? get() {
        return if (orderTakeOutModel != null) {
            orderTakeOutModel?.orderCreateTimeText
        } else if (orderLocalLifeModel != null) {
            orderLocalLifeModel?.createTime
        } else {
            null
        }
    }

    /**
     * When orderInfo is neither order model, this returns null, which no status comparison in
     * isHistoryOrder can match.
     */
    private fun getStatus(): Int? {
        return if (orderTakeOutModel != null) {
            orderTakeOutModel?.status
        } else if (orderLocalLifeModel != null) {
            orderLocalLifeModel?.orderStatus
        } else {
            null
        }
    }

    val id: String? get() {
        // Falls back to the banner id only when no order number is found, so banner rows still get
        // an identifier.
        return orderSn ?: markingAdsBannerModel?.id
    }

    val orderSn: String? get() {
        return if (orderTakeOutModel != null) {
            orderTakeOutModel?.sn
        } else if (orderLocalLifeModel != null) {
            orderLocalLifeModel?.oderSn
        } else {
            null
        }
    }


    fun isRestaurantAndGoodsType(): Boolean {
        return OrderListUIType.RESTAURANT_AND_GOODS_TYPE == orderUIType
    }

    fun isUnpaidType(): Boolean {
        return OrderListUIType.UNPAID_TYPE == orderUIType
    }

    fun isMapType(): Boolean {
        return OrderListUIType.MAP_TYPE == orderUIType
    }

    fun isSingleRestaurantType(): Boolean {
        return OrderListUIType.SINGLE_RESTAURANT_TYPE == orderUIType
    }

    fun isBannerType(): Boolean {
        // All three conditions must hold: a banner UI type with a non-WM business type, or with no
        // banner data, is not treated as a banner.
        return OrderBusinessType.WM_BUSINESS_TYPE == orderType && OrderListUIType.MARKETING_ADS_BANNER_TYPE == orderUIType && markingAdsBannerModel != null
    }

    val orderTakeOutModel: OrderListTakeOutModel? get() {
        // Returns null when orderInfo is null or is another model, such as the local-life one.
        return orderInfo as? OrderListTakeOutModel
    }

    val orderLocalLifeModel: OrderListLocalLifeModel? get() {
        return orderInfo as? OrderListLocalLifeModel
    }

    val orderListUnpaidCardModel: OrderListUnPaiedCardModel? get() {
        // Like the other card getters, this returns null unless orderListUIData has exactly this
        // card type, so it should match isUnpaidType.
        return orderListUIData as? OrderListUnPaiedCardModel
    }

    val orderListMapCardModel: OrderListMapCardModel? get() {
        return orderListUIData as? OrderListMapCardModel
    }

    val orderListRestaurantAndGoodsCardModel: OrderListRestaurantAndGoodsCardModel? get() {
        return orderListUIData as? OrderListRestaurantAndGoodsCardModel
    }

    val orderListSingleRestaurantCardModel: OrderListSingleRestaurantCardModel? get() {
        return orderListUIData as? OrderListSingleRestaurantCardModel
    }

    val markingAdsBannerModel: MarketingAdsBannerDataModel? get() {
        return marketingAdsBannerDataModel
    }

    /**
     * Equality only considers the business type, the UI type and the UI data.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other is OrderListUIModel) {
            other.orderType == orderType && other.orderUIType == orderUIType && other.orderListUIData == orderListUIData
        } else false
    }

    // All instances share the class hash; equality is decided by equals()
    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

}
