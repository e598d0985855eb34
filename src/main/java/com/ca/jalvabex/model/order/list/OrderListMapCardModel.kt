/*
 * Holds the display data for one in-progress order's map card in the order list; the constructor
 * is private, so cards come only from the nested Builder. A caller creates a Builder and calls any
 * subset of its setters in any order; each setter stores its value and returns the same Builder,
 * so calls chain. The caller then calls build(), which passes every stored field by name into a
 * new card. build() reads the current fields each time, so calling it again after more setters
 * gives a second card while earlier cards keep theirs. Implementing OrderListUIData lets the card
 * share one list with the other order card types.
 */
package com.ca.jalvabex.model.order.list

import com.ca.jalvabex.model.order.common.ExtraLabelBean
import com.ca.jalvabex.model.order.common.OrderBusinessType

/**
 * 订单列表进行中订单的地图卡片
 */
data class OrderListMapCardModel private constructor(
    val orderType: OrderBusinessType?,//订单类型
    val position: Int?,//列表位置，决定无地图时的占位图
    val logo: Int?,
    val name: String?,
    val photo: String?,
    val goodsInfo: String?,
    val orderTime: String?,//下单时间
    val price: String?,
    val unit: String?,
    val goodsTotal: String?,
    val buttonsModule: OrderStatusButtonsModule?,
    val markerModule: OrderListMarkerModule?,//地图标记
    val deliveryCode: ConfirmationCodeBean?,
    val takeNumber: String?,//取餐号
    val statusInfo: String?,
    val extraLabelList: List<ExtraLabelBean>?,
    val guideInfo: ExtraLabelBean?,//引导文案
    val isHiddenMapView: Boolean?,//为 true 时不展示地图
    val isShowRestaurantArrow: Boolean?
) : OrderListUIData {

    /**
     * Chained setters; every field not set stays at its default (null, or false for flags).
     */
    class Builder {
        /**
         * Every field mirrors one constructor parameter of the same name and type. A field added
         * to the card needs a field here, a setter and a line in build(), or it stays null in
         * every card.
         */
        private var orderType: OrderBusinessType? = null
        private var position: Int? = null
        private var logo: Int? = null
        private var name: String? = null
        private var photo: String? = null
        private var goodsInfo: String? = null
        private var orderTime: String? = null
        private var price: String? = null
        private var unit: String? = null
        private var goodsTotal: String? = null
        private var buttonsModule: OrderStatusButtonsModule? = null
        private var markerModule: OrderListMarkerModule? = null
        private var deliveryCode: ConfirmationCodeBean? = null
        private var takeNumber: String? = null
        private var statusInfo: String? = null
        private var extraLabelList: List<ExtraLabelBean>? = null
        private var guideInfo: ExtraLabelBean? = null
        /**
         * Starts as null rather than false, so a card built without setHiddenMapView carries null,
         * and a check on it has to handle null besides true and false; isShowRestaurantArrow below
         * behaves the same.
         */
        private var isHiddenMapView: Boolean? = null
        private var isShowRestaurantArrow: Boolean? = null

        fun setOrderType(orderType: OrderBusinessType?): Builder {
            this.orderType = orderType
            return this
        }

        fun setPosition(position: Int?): Builder {
            this.position = position
            return this
        }

        fun setLogo(logo: Int?): Builder {
            this.logo = logo
            return this
        }

        fun setName(name: String?): Builder {
            this.name = name
            return this
        }

        fun setPhoto(photo: String?): Builder {
            this.photo = photo
            return this
        }

        fun setGoodsInfo(goodsInfo: String?): Builder {
            this.goodsInfo = goodsInfo
            return this
        }

        fun setOrderTime(orderTime: String?): Builder {
            this.orderTime = orderTime
            return this
        }

        fun setPrice(price: String?): Builder {
            this.price = price
            return this
        }

        fun setUnit(unit: String?): Builder {
            this.unit = unit
            return this
        }

        fun setGoodsTotal(goodsTotal: String?): Builder {
            this.goodsTotal = goodsTotal
            return this
        }

        fun setButtonsModule(buttonsModule: OrderStatusButtonsModule?): Builder {
            this.buttonsModule = buttonsModule
            return this
        }

        fun setMarkerModule(markerModule: OrderListMarkerModule?): Builder {
            this.markerModule = markerModule
            return this
        }

        fun setDeliveryCode(deliveryCode: ConfirmationCodeBean?): Builder {
            this.deliveryCode = deliveryCode
            return this
        }

        fun setTakeNumber(takeNumber: String?): Builder {
            this.takeNumber = takeNumber
            return this
        }

        fun setStatusInfo(statusInfo: String?): Builder {
            this.statusInfo = statusInfo
            return this
        }

        /**
         * Stores the list reference as given, so later changes to a mutable list passed here also
         * show in any card built from it.
         */
        fun setExtraLabelList(extraLabelList: List<ExtraLabelBean>?): Builder {
            this.extraLabelList = extraLabelList
            return this
        }

        fun setGuideInfo(guideInfo: ExtraLabelBean?): Builder {
            this.guideInfo = guideInfo
            return this
        }

        /**
         * The setters for the two Boolean fields drop the leading "is", while the stored values
         * keep the field names.
         */
        fun setHiddenMapView(isHiddenMapView: Boolean?): Builder {
            this.isHiddenMapView = isHiddenMapView
            return this
        }

        fun setShowRestaurantArrow(isShowRestaurantArrow: Boolean?): Builder {
            this.isShowRestaurantArrow = isShowRestaurantArrow
            return this
        }

        /**
         * Checks nothing before building: any field left unset reaches the card as null, and no
         * combination of fields is rejected.
         */
        fun build(): OrderListMapCardModel {
            return OrderListMapCardModel(
                orderType = orderType,
                position = position,
                logo = logo,
                name = name,
                photo = photo,
                goodsInfo = goodsInfo,
                orderTime = orderTime,
                price = price,
                unit = unit,
                goodsTotal = goodsTotal,
                buttonsModule = buttonsModule,
                markerModule = markerModule,
                deliveryCode = deliveryCode,
                takeNumber = takeNumber,
                statusInfo = statusInfo,
                extraLabelList = extraLabelList,
                guideInfo = guideInfo,
                isHiddenMapView = isHiddenMapView,
                isShowRestaurantArrow = isShowRestaurantArrow
            )
        }
    }
}
