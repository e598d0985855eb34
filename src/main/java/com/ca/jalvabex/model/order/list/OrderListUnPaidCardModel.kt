package com.ca.jalvabex.model.order.list

import com.ca.jalvabex.model.order.common.ExtraLabelBean
import com.ca.jalvabex.model.order.common.OrderBusinessType

/**
 * 订单列表未支付卡片
 */
data class OrderListUnPaidCardModel private constructor(
    val orderType: OrderBusinessType?,//订单类型
    val logo: Int?,
    val photo: String?,
    val name: String?,
    val payTime: Long?,//支付倒计时
    val goodsInfo: String?,//订单描述
    val buttonsModule: OrderStatusButtonsModule?,//支付状态按钮
    val orderTime: String?,//下单时间
    val deliveryCode: ConfirmationCodeBean?,//配送信息
    val extraLabelList: List<ExtraLabelBean>?,//订单标签
    val goodsTotal: String?,//商品总数
    val unit: String?,//支付单位
    val price: String?,//支付价格
    val isShowRestaurantArrow: Boolean?//是否显示商家箭头
) : OrderListUIData {

    /**
     * Chained setters; every field not set stays at its default (null, or false for flags).
     */
    class Builder {
        private var orderType: OrderBusinessType? = null
        private var logo: Int? = null
        private var photo: String? = null
        private var name: String? = null
        private var payTime: Long? = null
        private var goodsInfo: String? = null
        private var buttonsModule: OrderStatusButtonsModule? = null
        private var orderTime: String? = null
        private var deliveryCode: ConfirmationCodeBean? = null
        private var extraLabelList: List<ExtraLabelBean>? = null
        private var goodsTotal: String? = null
        private var unit: String? = null
        private var price: String? = null
        private var isShowRestaurantArrow: Boolean? = null

        fun setOrderType(orderType: OrderBusinessType?): Builder {
            this.orderType = orderType
            return this
        }

        fun setLogo(logo: Int?): Builder {
            this.logo = logo
            return this
        }

        fun setPhoto(photo: String?): Builder {
            this.photo = photo
            return this
        }

        fun setName(name: String?): Builder {
            this.name = name
            return this
        }

        fun setPayTime(payTime: Long?): Builder {
            this.payTime = payTime
            return this
        }

        fun setGoodsInfo(goodsInfo: String?): Builder {
            this.goodsInfo = goodsInfo
            return this
        }

        fun setButtonsModule(buttonsModule: OrderStatusButtonsModule?): Builder {
            this.buttonsModule = buttonsModule
            return this
        }

        fun setOrderTime(orderTime: String?): Builder {
            this.orderTime = orderTime
            return this
        }

        fun setDeliveryCode(deliveryCode: ConfirmationCodeBean?): Builder {
            this.deliveryCode = deliveryCode
            return this
        }

        fun setExtraLabelList(extraLabelList: List<ExtraLabelBean>?): Builder {
            this.extraLabelList = extraLabelList
            return this
        }

        fun setGoodsTotal(goodsTotal: String?): Builder {
            this.goodsTotal = goodsTotal
            return this
        }

        fun setUnit(unit: String?): Builder {
            this.unit = unit
            return this
        }

        fun setPrice(price: String?): Builder {
            this.price = price
            return this
        }

        fun setShowRestaurantArrow(isShowRestaurantArrow: Boolean?): Builder {
            this.isShowRestaurantArrow = isShowRestaurantArrow
            return this
        }

        fun build(): OrderListUnPaidCardModel {
            return OrderListUnPaidCardModel(
                orderType = orderType,
                logo = logo,
                photo = photo,
                name = name,
                payTime = payTime,
                goodsInfo = goodsInfo,
                buttonsModule = buttonsModule,
                orderTime = orderTime,
                deliveryCode = deliveryCode,
                extraLabelList = extraLabelList,
                goodsTotal = goodsTotal,
                unit = unit,
                price = price,
                isShowRestaurantArrow = isShowRestaurantArrow
            )
        }
    }
}
