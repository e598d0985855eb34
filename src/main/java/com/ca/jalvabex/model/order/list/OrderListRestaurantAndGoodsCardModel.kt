/*
 * Holds the display data for an order-list card showing a shop with its goods; the constructor is
 * private, so cards are built only through the nested Builder. The caller sets whatever fields
 * apply through chained setters and calls build(), which copies each stored value by name into a
 * new card implementing OrderListUIData. The card adds one derived flag, isProcessingOrder,
 * computed on every read from orderStatus alone. It is true only when orderStatus equals the value
 * of STATUS_ENUM_1, STATUS_ENUM_2, STATUS_ENUM_3 or STATUS_ENUM_4 of OrderStatusEnums. For
 * example, a status equal to STATUS_ENUM_3.value gives true, while null or any other value gives
 * false.
 */
package com.ca.jalvabex.model.order.list

import com.ca.jalvabex.customer.app.orderdetail.OrderStatusEnums
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChMiniPhotoStyleTagsBean
import com.ca.jalvabex.model.common.RestaurantItemStatusModule
import com.ca.jalvabex.model.order.common.ExtraLabelBean
import com.ca.jalvabex.model.order.detail.OrderSlotInfoBean

/**
 * 订单列表"店铺 + 商品"卡片
 */
data class OrderListRestaurantAndGoodsCardModel private constructor(
    val photo: String?,
    val name: String?,
    val statusInfo: String?,//订单状态文案
    val restaurantStatusModule: RestaurantItemStatusModule?,//店铺营业状态
    val restaurantDiscountTagsList: List<ChMiniPhotoStyleTagsBean>?,//店铺优惠标签，无营业状态时展示
    val singleGoodModule: OrderListSingleGoodModule?,//只有一件商品
    val goodsListModule: OrderListGoodsModule?,//多件商品
    val buttonsModule: OrderStatusButtonsModule?,
    val extraLabelList: List<ExtraLabelBean>?,//订单标签
    val dineInModule: OrderListDineInGuideBean?,//到店引导
    val expressDeliveryModule: OrderExpressDeliveryInfoModel?,//快递包裹
    val orderStatus: Int?,//订单状态
    val isExpressDelivery: Boolean,//是否快递订单
    val slotInfo: OrderSlotInfoBean?,//取餐格口
    val isShowRestaurantArrow: Boolean?//是否显示商家箭头
) : OrderListUIData {

    /**
     * 进行中：待接单、已接单、订单确认中、配送中
     */
    val isProcessingOrder: Boolean
        get() = orderStatus == OrderStatusEnums.STATUS_ENUM_1.value
                || orderStatus == OrderStatusEnums.STATUS_ENUM_2.value
                || orderStatus == OrderStatusEnums.STATUS_ENUM_3.value
                || orderStatus == OrderStatusEnums.STATUS_ENUM_4.value

    /**
     * Chained setters; every field not set stays at its default (null, or false for flags).
     */
    class Builder {
        /**
         * Each field mirrors the constructor parameter of the same name. A new card field needs a
         * field here, a setter and a line in build(), or every card gets null for it.
         */
        private var photo: String? = null
        private var name: String? = null
        private var statusInfo: String? = null
        private var restaurantStatusModule: RestaurantItemStatusModule? = null
        private var restaurantDiscountTagsList: List<ChMiniPhotoStyleTagsBean>? = null
        /**
         * singleGoodModule and goodsListModule are stored independently; the Builder does not stop
         * both being set, so the caller makes the choice between them.
         */
        private var singleGoodModule: OrderListSingleGoodModule? = null
        private var goodsListModule: OrderListGoodsModule? = null
        private var buttonsModule: OrderStatusButtonsModule? = null
        private var extraLabelList: List<ExtraLabelBean>? = null
        private var dineInModule: OrderListDineInGuideBean? = null
        private var expressDeliveryModule: OrderExpressDeliveryInfoModel? = null
        /**
         * The only input to the card's isProcessingOrder; left unset it stays null, and the card
         * then never counts as processing.
         */
        private var orderStatus: Int? = null
        /**
         * The one non-null flag: it starts as false, and setExpressDelivery accepts only a
         * non-null Boolean, unlike isShowRestaurantArrow, which starts as null.
         */
        private var isExpressDelivery: Boolean = false
        private var slotInfo: OrderSlotInfoBean? = null
        private var isShowRestaurantArrow: Boolean? = null

        fun setPhoto(photo: String?): Builder {
            this.photo = photo
            return this
        }

        fun setName(name: String?): Builder {
            this.name = name
            return this
        }

        fun setStatusInfo(statusInfo: String?): Builder {
            this.statusInfo = statusInfo
            return this
        }

        fun setRestaurantStatusModule(restaurantStatusModule: RestaurantItemStatusModule?): Builder {
            this.restaurantStatusModule = restaurantStatusModule
            return this
        }

        fun setRestaurantDiscountTagsList(restaurantDiscountTagsList: List<ChMiniPhotoStyleTagsBean>?): Builder {
            this.restaurantDiscountTagsList = restaurantDiscountTagsList
            return this
        }

        fun setSingleGoodModule(singleGoodModule: OrderListSingleGoodModule?): Builder {
            this.singleGoodModule = singleGoodModule
            return this
        }

        fun setGoodsListModule(goodsListModule: OrderListGoodsModule?): Builder {
            this.goodsListModule = goodsListModule
            return this
        }

        fun setButtonsModule(buttonsModule: OrderStatusButtonsModule?): Builder {
            this.buttonsModule = buttonsModule
            return this
        }

        /**
         * Stores the list reference as given, so changes made later to a mutable list passed here
         * also appear in cards built from it.
         */
        fun setExtraLabelList(extraLabelList: List<ExtraLabelBean>?): Builder {
            this.extraLabelList = extraLabelList
            return this
        }

        fun setDineInModule(dineInModule: OrderListDineInGuideBean?): Builder {
            this.dineInModule = dineInModule
            return this
        }

        fun setExpressDeliveryModule(expressDeliveryModule: OrderExpressDeliveryInfoModel?): Builder {
            this.expressDeliveryModule = expressDeliveryModule
            return this
        }

        fun setOrderStatus(orderStatus: Int?): Builder {
            this.orderStatus = orderStatus
            return this
        }

        fun setExpressDelivery(isExpressDelivery: Boolean): Builder {
            this.isExpressDelivery = isExpressDelivery
            return this
        }

        fun setSlotInfo(slotInfo: OrderSlotInfoBean?): Builder {
            this.slotInfo = slotInfo
            return this
        }

        fun setShowRestaurantArrow(isShowRestaurantArrow: Boolean?): Builder {
            this.isShowRestaurantArrow = isShowRestaurantArrow
            return this
        }

        /**
         * Builds without validation: unset nullable fields reach the card as null and
         * isExpressDelivery as false. build() may be called again to get another card from the
         * current values.
         */
        fun build(): OrderListRestaurantAndGoodsCardModel {
            return OrderListRestaurantAndGoodsCardModel(
                photo = photo,
                name = name,
                statusInfo = statusInfo,
                restaurantStatusModule = restaurantStatusModule,
                restaurantDiscountTagsList = restaurantDiscountTagsList,
                singleGoodModule = singleGoodModule,
                goodsListModule = goodsListModule,
                buttonsModule = buttonsModule,
                extraLabelList = extraLabelList,
                dineInModule = dineInModule,
                expressDeliveryModule = expressDeliveryModule,
                orderStatus = orderStatus,
                isExpressDelivery = isExpressDelivery,
                slotInfo = slotInfo,
                isShowRestaurantArrow = isShowRestaurantArrow
            )
        }
    }
}
