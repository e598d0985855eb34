/*
 * Turns server order rows into OrderListUIModel entries for three screens: the order list, search
 * results and the review list. Each entry point walks the rows, reads the business type, and gets
 * a typed model by casting orderInfo or, for review rows, by running EvaluateListDeserializer. It
 * then picks a card UI type and hands the model to a converter that fills that card's Builder. The
 * converters share private helpers that filter buttons by action code, build multi-line order text
 * and map a shipping type to a drawable. Nothing is cached or shared between calls.
 */
package com.ca.jalvabex.domain.orders.ktx

import androidx.annotation.DrawableRes
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.core.domain.R

import com.ca.jalvabex.domain.orders.deserializer.EvaluateListDeserializer
import com.ca.jalvabex.model.common.RestaurantItemStatusModule
import com.ca.jalvabex.model.order.common.DPOrderOptType
import com.ca.jalvabex.model.order.common.OrderBusinessType
import com.ca.jalvabex.model.order.common.StatusOptButton
import com.ca.jalvabex.model.order.list.OrderEvaluateRowsBean
import com.ca.jalvabex.model.order.list.OrderListGoodsModule
import com.ca.jalvabex.model.order.list.OrderListLocalLifeModel
import com.ca.jalvabex.model.order.list.OrderListMapCardModel
import com.ca.jalvabex.model.order.list.OrderListMarkerModule
import com.ca.jalvabex.model.order.list.OrderListRestaurantAndGoodsCardModel
import com.ca.jalvabex.model.order.list.OrderListRowsBean
import com.ca.jalvabex.model.order.list.OrderListSingleGoodModule
import com.ca.jalvabex.model.order.list.OrderListSingleRestaurantCardModel
import com.ca.jalvabex.model.order.list.OrderListTakeOutModel
import com.ca.jalvabex.model.order.list.OrderListUIModel
import com.ca.jalvabex.model.order.list.OrderListUIType
import com.ca.jalvabex.model.order.list.OrderListUnPaiedCardModel
import com.ca.jalvabex.model.order.list.OrderStatusButtonsModule

/**
 * 转换搜索订单列表数据
 */
fun List<OrderListRowsBean>?.searchOrderResultConvertToListUIModule(): List<OrderListUIModel>? {
    // A null or empty input returns null. A non-empty input in which every row is skipped returns
    // an empty list instead. Only DP and WM rows are handled here, so rows of any other business
    // type are left out of search results.
    return this?.takeIf { it.isNotEmpty() }?.let { rows ->
        val uiModels = arrayListOf<OrderListUIModel>()
        rows.forEach {
            when {
                it.businessType == OrderBusinessType.DP_BUSINESS_TYPE.type -> {
                    // The labelled return skips only this row, like continue, when orderInfo is
                    // not a local-life model. The loop goes on with the next row.
                    val model = it.orderInfo as? OrderListLocalLifeModel ?: return@forEach
                    uiModels.add(
                        OrderListUIModel(
                            OrderBusinessType.DP_BUSINESS_TYPE,
                            OrderListUIType.SINGLE_RESTAURANT_TYPE,
                            model.convertToSingleRestaurantCardModel(OrderBusinessType.DP_BUSINESS_TYPE),
                            orderInfo = model
                        )
                    )
                }
                // Here a WM row always becomes a restaurant-and-goods card. The history, unpaid
                // and map branching done by orderListConvertToListUIModule does not apply to
                // search results.
                it.businessType == OrderBusinessType.WM_BUSINESS_TYPE.type -> {
                    val model = it.orderInfo as? OrderListTakeOutModel ?: return@forEach
                    uiModels.add(
                        OrderListUIModel(
                            OrderBusinessType.WM_BUSINESS_TYPE,
                            OrderListUIType.RESTAURANT_AND_GOODS_TYPE,
                            model.convertToRestaurantAndGoodsCardModel(),
                            orderInfo = model
                        )
                    )
                }
            }
        }
        uiModels
    }
}

/**
 * 转换订单列表数据
 */
fun List<OrderListRowsBean>?.orderListConvertToListUIModule(): List<OrderListUIModel>? {
    // Null and empty input behave as in the search converter: null for no rows, and an empty list
    // if every row is skipped.
    return this?.takeIf { it.isNotEmpty() }?.let { rows ->
        val uiModels = arrayListOf<OrderListUIModel>()
        // position is the index in the input rows and counts rows that are skipped. It is only
        // used when a map card is built, where it is stored on the card.
        rows.forEachIndexed { position, item ->
            when {
                item.businessType == OrderBusinessType.DP_BUSINESS_TYPE.type -> {
                    val model = item.orderInfo as? OrderListLocalLifeModel ?: return@forEachIndexed
                    uiModels.add(
                        OrderListUIModel(
                            OrderBusinessType.DP_BUSINESS_TYPE,
                            OrderListUIType.SINGLE_RESTAURANT_TYPE,
                            model.convertToSingleRestaurantCardModel(OrderBusinessType.DP_BUSINESS_TYPE),
                            orderInfo = model
                        )
                    )
                }
                // WM and PT share one decision tree. A history order becomes a
                // restaurant-and-goods card or a single-restaurant card. Otherwise an unpaid order
                // gets an unpaid card, one with expressDeliveryInfo gets a restaurant-and-goods
                // card, and the rest get a map card.
                item.businessType == OrderBusinessType.WM_BUSINESS_TYPE.type || item.businessType == OrderBusinessType.PT_BUSINESS_TYPE.type -> {
                    val model = item.orderInfo as? OrderListTakeOutModel ?: return@forEachIndexed
                    if (model.isHistoryOrder) {
                        // Anything failing this test gets the single-restaurant card tagged PT,
                        // even when the row is WM. For example, a WM history row with
                        // isOldPickupAndDelivery true yields PT plus SINGLE_RESTAURANT_TYPE, so
                        // its restaurant arrow is hidden.
                        if (item.businessType == OrderBusinessType.WM_BUSINESS_TYPE.type && !model.isOldPickupAndDelivery) {
                            uiModels.add(
                                OrderListUIModel(
                                    OrderBusinessType.WM_BUSINESS_TYPE,
                                    OrderListUIType.RESTAURANT_AND_GOODS_TYPE,
                                    model.convertToRestaurantAndGoodsCardModel(),
                                    orderInfo = model
                                )
                            )
                        } else {
                            uiModels.add(
                                OrderListUIModel(OrderBusinessType.PT_BUSINESS_TYPE,
                                    OrderListUIType.SINGLE_RESTAURANT_TYPE,
                                    model.convertToSingleRestaurantCardModel(OrderBusinessType.PT_BUSINESS_TYPE),
                                    orderInfo = model
                                )
                            )
                        }
                    } else {
                        // The row's own business type is carried into the unpaid and map cards. So
                        // a PT row keeps PT there, unlike the history branch.
                        val actionType = if (item.businessType == OrderBusinessType.WM_BUSINESS_TYPE.type) {
                            OrderBusinessType.WM_BUSINESS_TYPE
                        } else {
                            OrderBusinessType.PT_BUSINESS_TYPE
                        }
                        if (model.isUnPaidOrder) {
                            uiModels.add(
                                OrderListUIModel(
                                    actionType,
                                    OrderListUIType.UNPAID_TYPE,
                                    model.convertToUnPaidCardModel(actionType),
                                    orderInfo = model
                                )
                            )
                        } else {
                            // The express-delivery card is always tagged WM_BUSINESS_TYPE,
                            // including for a PT row, while the map card below keeps actionType.
                            if (model.expressDeliveryInfo != null) {
                                // 立即送卡片
                                uiModels.add(
                                    OrderListUIModel(
                                        OrderBusinessType.WM_BUSINESS_TYPE,
                                        OrderListUIType.RESTAURANT_AND_GOODS_TYPE,
                                        model.convertToRestaurantAndGoodsCardModel(),
                                        orderInfo = model
                                    )
                                )
                            } else {
                                // 地图卡片
                                uiModels.add(
                                    OrderListUIModel(
                                        actionType,
                                        OrderListUIType.MAP_TYPE,
                                        model.convertToMapCardModel(actionType, position),
                                        orderInfo = model
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        uiModels
    }
}

/**
 * Builds a card from the restaurant photo, name, status, goods, filtered buttons, labels, dine-in
 * and express-delivery data. A restaurant status and the discount tags are set as alternatives: a
 * card gets one of them, never both.
 */
fun OrderListTakeOutModel.convertToRestaurantAndGoodsCardModel() : OrderListRestaurantAndGoodsCardModel {
    return OrderListRestaurantAndGoodsCardModel.Builder()
        .setPhoto(restaurant?.restaurantMiniPhoto)
        .setName(restaurant?.restaurantName)
        .setStatusInfo(statusString)
        .apply {
            // Discount tags are used when there is no restaurantStatus, or when its subTitle and
            // subDesc both fail isNotNullOrEmptyOrBlank. Either check passing is enough for the
            // status module to be used.
            restaurant?.restaurantStatus?.let {
                val realStatus = it.takeIf {
                    it.subTitle.isNotNullOrEmptyOrBlank() || it.subDesc.isNotNullOrEmptyOrBlank()
                }
                realStatus?.let {
                    val statusModule = RestaurantItemStatusModule(it.subTitle,it.subDesc, it.styleType)
                    setRestaurantStatusModule(statusModule)
                } ?: kotlin.run {
                    setRestaurantDiscountTagsList(restaurant?.miniPhotoStyleTags?.filterNotNull())
                }
            } ?: kotlin.run {
                setRestaurantDiscountTagsList(restaurant?.miniPhotoStyleTags?.filterNotNull())
            }
        }
        .apply {
            // A null or empty goods list sets neither goods module. The size check counts null
            // entries, but the list module drops them. For example, [a, null] gives a list module
            // holding only a.
            goodsList?.takeIf { it.isNotEmpty() }?.let { goods ->
                if (goods.size == 1) {
                    val singleGoodModule= OrderListSingleGoodModule(unit, price, goodsCount, goods[0])
                    setSingleGoodModule(singleGoodModule)
                } else {
                    val goodsListModule = OrderListGoodsModule(unit, price, goodsCount, goodsList?.filterNotNull())
                    setGoodsListModule(goodsListModule)
                }
            }
        }
        .setButtonsModule(OrderStatusButtonsModule(convertStatusButtonsModel()))
        .setExtraLabelList(labelTips?.filterNotNull())
        .setDineInModule(inStorePromotion)
        .setExpressDeliveryModule(expressDeliveryInfo)
        .setOrderStatus(status)
        .setExpressDelivery(isExpressDelivery)
        .build()
}

/**
 * The arrow is always shown for DP. For WM it is shown unless shippingType is 2 or 3, and for
 * every other type (PT included) it is hidden. The logo is chosen from shippingType_2, a different
 * field from the one the arrow rule reads.
 */
fun OrderListTakeOutModel.convertToSingleRestaurantCardModel(orderType: OrderBusinessType) : OrderListSingleRestaurantCardModel  {
    val showRestaurantArrow = when (orderType) {
        OrderBusinessType.DP_BUSINESS_TYPE -> true
        OrderBusinessType.WM_BUSINESS_TYPE -> shippingType != 2 && shippingType != 3
        else -> false
    }
    return OrderListSingleRestaurantCardModel.Builder()
        .setOrderType(orderType)
        .setLogo(getShippingTypeIconRes(shippingType_2))
        .setPhoto(photo)
        .setName(restaurant?.restaurantName)
        .setOrderInfo(getOrderInfo())
        .setButtonsModule(OrderStatusButtonsModule(convertStatusButtonsModel()))
        .setStatusInfo(statusString)
        .setShowRestaurantArrow(showRestaurantArrow)
        .setDineInModule(inStorePromotion)
        .build()
}

/**
 * Copies the arrow rule of convertToSingleRestaurantCardModel, so a change to one should be
 * mirrored in the other. Goods text comes from orderContent, and the countdown interval is passed
 * as the pay time.
 */
fun OrderListTakeOutModel.convertToUnPaidCardModel(orderType: OrderBusinessType) : OrderListUnPaiedCardModel  {
    val goodsCount = this.goodsCount
    val unitType  = unit
    val showRestaurantArrow = when (orderType) {
        OrderBusinessType.DP_BUSINESS_TYPE -> true
        OrderBusinessType.WM_BUSINESS_TYPE -> shippingType != 2 && shippingType != 3
        else -> false
    }
    return OrderListUnPaiedCardModel.Builder()
        .setOrderType(orderType)
        .setName(restaurant?.restaurantName)
        .setLogo(getShippingTypeIconRes(shippingType_2))
        .setPhoto(photo)
        .setPayTime(countdownTimeInterval)
        .setGoodsInfo(orderContent)
        .setButtonsModule(OrderStatusButtonsModule(convertStatusButtonsModel()))
        .setOrderTime(orderCreateTimeText)
        .setDeliveryCode(confirmationCode)
        .setExtraLabelList(labelTips?.filterNotNull())
        .setGoodsTotal(goodsCount)
        .setUnit(unitType)
        .setPrice(price)
        .setShowRestaurantArrow(showRestaurantArrow)
        .build()
}

/**
 * position is the row index from orderListConvertToListUIModule. Goods text comes from
 * orderDesContent, whereas the unpaid card uses orderContent, and the marker is built from
 * location.
 */
fun OrderListTakeOutModel.convertToMapCardModel(orderType: OrderBusinessType, position: Int) : OrderListMapCardModel {
    return OrderListMapCardModel.Builder()
        .setOrderType(orderType)
        .setPosition(position)
        .setLogo(getShippingTypeIconRes(shippingType_2))
        .setName(restaurant?.restaurantName)
        .setGoodsInfo(orderDesContent)
        .setOrderTime(orderCreateTimeText)
        .setPrice(price)
        .setButtonsModule(OrderStatusButtonsModule(convertStatusButtonsModel()))
        .setMarkerModule(OrderListMarkerModule(location))
        .setDeliveryCode(confirmationCode)
        .setTakeNumber(takeNumber)
        .setGoodsTotal(goodsCount)
        .setUnit(unit)
        .setStatusInfo(statusString)
        .setExtraLabelList(labelTips?.filterNotNull())
        .setGuideInfo(guideInfo)
        .setPhoto(photo)
        .build()
}

/**
 * Keeps non-null buttons whose actionType passes isStatusButtonContainsTakeOut, in their original
 * order. Null buttons give an empty list, never null, so OrderStatusButtonsModule always gets a
 * list.
 */
private fun OrderListTakeOutModel.convertStatusButtonsModel() : List<StatusOptButton> {
    return ArrayList<StatusOptButton>().also {
        buttons?.filterNotNull()?.forEach { item ->
            if (isStatusButtonContainsTakeOut(item.actionType)) {
                it.add(item)
            }
        }
    }
}

/**
 * Membership test against a fixed set of fourteen action codes. A null actionType matches none of
 * them and returns false, so such a button is dropped.
 */
private fun isStatusButtonContainsTakeOut(actionType: Int?): Boolean {
    return actionType == 3 || actionType == 5 || actionType == 1 || actionType == 23 || actionType == 8 || actionType == 0
            || actionType == 10 || actionType == 12 || actionType == 2 || actionType == 14 || actionType == 17
            || actionType == 9 || actionType == 24 || actionType == 25
}

/**
 * Joins orderContent, then priceText (only when orderContent passes isNotNullOrEmptyOrBlank), then
 * the creation time (only when the builder is non-empty), with " \n" between parts. Example: "2
 * items", "$10", "12:00" gives "2 items \n$10 \n12:00". A null orderContent gives "".
 */
private fun OrderListTakeOutModel.getOrderInfo(): String {
    return StringBuilder().let { builder ->
        builder.append(this.orderContent ?: "")
        this.orderContent?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
            builder.append(" \n")
            builder.append(this.priceText)
        }
        if (builder.isNotEmpty()) {
            builder.append(" \n")
            builder.append(this.orderCreateTimeText)
        }
        builder.toString()
    }
}

/**
 * The local-life card sets a logo URL instead of a drawable and a merchant-detail link. It always
 * shows the restaurant arrow, and its status text is the raw status field.
 */
fun OrderListLocalLifeModel.convertToSingleRestaurantCardModel(orderType: OrderBusinessType) : OrderListSingleRestaurantCardModel  {
    return OrderListSingleRestaurantCardModel.Builder()
        .setOrderType(orderType)
        .setRestaurantDetailLink(link?.merchantDetail)
        .setLogoUrl(icon)
        .setPhoto(photo)
        .setName(title)
        .setOrderInfo(getOrderInfo())
        .setButtonsModule(OrderStatusButtonsModule(convertStatusButtonsModel()))
        .setStatusInfo(status)
        .setShowRestaurantArrow(true)
        .build()
}

/**
 * Each kept local-life button is rebuilt as a StatusOptButton. Its type, name, style, integralDesc
 * and platformPoint are copied, the third and seventh arguments are null and the last is false.
 */
private fun OrderListLocalLifeModel.convertStatusButtonsModel() : List<StatusOptButton> {
    return ArrayList<StatusOptButton>().also {
        buttons?.filterNotNull()?.forEach { item ->
            if (isStatusButtonContainsLocalLife(item.type)) {
                it.add(StatusOptButton(
                    item.type,
                    item.name,
                    null,
                    item.style,
                    item.integralDesc,
                    item.platformPoint,
                    null,
                    false
                ))
            }
        }
    }
}

/**
 * Allows only five DPOrderOptType values. Any other type, or null, is dropped from local-life
 * cards.
 */
private fun isStatusButtonContainsLocalLife(actionType: Int?): Boolean {
    return actionType == DPOrderOptType.PAYMENT.value || actionType == DPOrderOptType.AGAIN.value || actionType == DPOrderOptType.COUPON_PACK.value
            || actionType == DPOrderOptType.REVIEW.value || actionType == DPOrderOptType.VIEW_REVIEW.value
}

/**
 * Joins the non-null details with " \n" between entries and none after the last. For example,
 * ["A","B","C"] gives "A \nB \nC", while null or empty details give "".
 */
private fun OrderListLocalLifeModel.getOrderInfo(): String {
    return StringBuilder().let { builder ->
        this.details?.filterNotNull()?.let { details ->
            details.forEachIndexed { index, info ->
                if (index == details.size - 1) {
                    builder.append(info)
                } else {
                    builder.append(info)
                    builder.append(" \n")
                }
            }
        }
        builder.toString()
    }
}

@DrawableRes
private fun getShippingTypeIconRes(shippingType: Int) : Int {
    // Several codes share an icon. Any code not listed falls back to the delivery drawable, the
    // same one used for 1 and 2.
    return when (shippingType) {
        0 -> {
            R.drawable.common_icon_order_list_pickup
        }
        1, 2 -> {
            R.drawable.common_icon_order_list_delivery
        }
        3, 4, 34 -> {
            R.drawable.common_icon_order_list_help_me_buy
        }
        12, 13 -> {
            R.drawable.common_icon_order_list_share_delivery
        }
        else -> {
            R.drawable.common_icon_order_list_delivery
        }
    }
}

/**
 * 转换评论订单列表到UI类型
 */
fun List<OrderEvaluateRowsBean>?.convertToUIModule(): List<OrderListUIModel>? {
    // Null rows are removed before the empty check, so a list made only of nulls returns null
    // rather than an empty list.
    return this?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let { rows ->
        val uiModels = arrayListOf<OrderListUIModel>()
        // One deserializer instance is created per call and reused for every row.
        val deserializer = EvaluateListDeserializer()
        rows.forEach {
            when {
                it.businessType == OrderBusinessType.DP_BUSINESS_TYPE.type -> {
                    val model = deserializer.convertGsonToOrderListLocalLifeModel(it) ?: return@forEach
                    uiModels.add(
                        OrderListUIModel(
                            OrderBusinessType.DP_BUSINESS_TYPE,
                            OrderListUIType.SINGLE_RESTAURANT_TYPE,
                            model.convertToSingleRestaurantCardModel(OrderBusinessType.DP_BUSINESS_TYPE),
                            orderInfo = model
                        )
                    )
                }
                else -> {
                    // Every non-DP row, including unknown business types, goes through the
                    // take-out deserializer. A null result skips the row. A non-WM row, or a WM
                    // row with isOldPickupAndDelivery, becomes a PT single-restaurant card.
                    val model = deserializer.convertGsonToOrderListTakeOutModel(it) ?: return@forEach
                    if (it.businessType == OrderBusinessType.WM_BUSINESS_TYPE.type && !model.isOldPickupAndDelivery) {
                        uiModels.add(
                            OrderListUIModel(
                                OrderBusinessType.WM_BUSINESS_TYPE,
                                OrderListUIType.RESTAURANT_AND_GOODS_TYPE,
                                model.convertToRestaurantAndGoodsCardModel(),
                                orderInfo = model
                            )
                        )
                    } else {
                        uiModels.add(
                            OrderListUIModel(OrderBusinessType.PT_BUSINESS_TYPE,
                                OrderListUIType.SINGLE_RESTAURANT_TYPE,
                                model.convertToSingleRestaurantCardModel(OrderBusinessType.PT_BUSINESS_TYPE),
                                orderInfo = model
                            )
                        )
                    }
                }
            }
        }
        // Rows keep their input order, minus any that were skipped.
        uiModels
    }
}
