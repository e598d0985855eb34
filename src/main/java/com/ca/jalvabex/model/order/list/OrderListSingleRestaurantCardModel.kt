/*
 * Holds the display data for a single-shop card in the order list; the constructor is private, so
 * cards come only from the nested Builder. The caller chains setters, then calls build(), which
 * copies each stored value by name into a new card implementing OrderListUIData. Unlike the other
 * card models it has no derived properties, and it keeps two icon fields side by side: an Int logo
 * and a String logoUrl.
 */
package com.ca.jalvabex.model.order.list

import com.ca.jalvabex.model.order.common.OrderBusinessType

/**
 * 订单列表单店卡片（跑腿、历史订单、点评订单）
 */
data class OrderListSingleRestaurantCardModel private constructor(
    val orderType: OrderBusinessType?,//订单类型
    val logo: Int?,//配送方式图标
    val logoUrl: String?,//点评订单图标
    val photo: String?,
    val name: String?,
    val orderInfo: String?,//订单信息，多行
    val buttonsModule: OrderStatusButtonsModule?,
    val statusInfo: String?,
    val isShowRestaurantArrow: Boolean?,//是否显示商家箭头
    val dineInModule: OrderListDineInGuideBean?,//到店引导
    val restaurantDetailLink: String?//点评商家详情链接
) : OrderListUIData {

    /**
     * Chained setters; every field not set stays at its default (null, or false for flags).
     */
    class Builder {
        /**
         * Each field mirrors the constructor parameter of the same name and starts as null,
         * including the flag isShowRestaurantArrow, so a setter left uncalled gives null in the
         * card.
         */
        private var orderType: OrderBusinessType? = null
        /**
         * logo and logoUrl are set independently; the Builder neither requires one of them nor
         * prevents both.
         */
        private var logo: Int? = null
        private var logoUrl: String? = null
        private var photo: String? = null
        private var name: String? = null
        private var orderInfo: String? = null
        private var buttonsModule: OrderStatusButtonsModule? = null
        private var statusInfo: String? = null
        private var isShowRestaurantArrow: Boolean? = null
        private var dineInModule: OrderListDineInGuideBean? = null
        private var restaurantDetailLink: String? = null

        fun setOrderType(orderType: OrderBusinessType?): Builder {
            this.orderType = orderType
            return this
        }

        fun setLogo(logo: Int?): Builder {
            this.logo = logo
            return this
        }

        fun setLogoUrl(logoUrl: String?): Builder {
            this.logoUrl = logoUrl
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

        /**
         * Takes the whole multi-line order text as one string; the caller does any joining of
         * lines.
         */
        fun setOrderInfo(orderInfo: String?): Builder {
            this.orderInfo = orderInfo
            return this
        }

        fun setButtonsModule(buttonsModule: OrderStatusButtonsModule?): Builder {
            this.buttonsModule = buttonsModule
            return this
        }

        fun setStatusInfo(statusInfo: String?): Builder {
            this.statusInfo = statusInfo
            return this
        }

        fun setShowRestaurantArrow(isShowRestaurantArrow: Boolean?): Builder {
            this.isShowRestaurantArrow = isShowRestaurantArrow
            return this
        }

        fun setDineInModule(dineInModule: OrderListDineInGuideBean?): Builder {
            this.dineInModule = dineInModule
            return this
        }

        fun setRestaurantDetailLink(restaurantDetailLink: String?): Builder {
            this.restaurantDetailLink = restaurantDetailLink
            return this
        }

        /**
         * Does no validation and may be called repeatedly; each call yields a new card from the
         * fields as they are at that moment.
         */
        fun build(): OrderListSingleRestaurantCardModel {
            return OrderListSingleRestaurantCardModel(
                orderType = orderType,
                logo = logo,
                logoUrl = logoUrl,
                photo = photo,
                name = name,
                orderInfo = orderInfo,
                buttonsModule = buttonsModule,
                statusInfo = statusInfo,
                isShowRestaurantArrow = isShowRestaurantArrow,
                dineInModule = dineInModule,
                restaurantDetailLink = restaurantDetailLink
            )
        }
    }
}
