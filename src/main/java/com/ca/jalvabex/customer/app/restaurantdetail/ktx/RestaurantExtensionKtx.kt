/*
 * Extension functions that sync goods lists on the restaurant and market screens with a mini shop
 * cart snapshot. For each goods item they set the showEstimated flag and a count built from cart
 * entries whose skuId equals the item's goodsId. Some variants also attach or clear recommended
 * goods, or total coupon counts. The list updaters change items in place, and most return the same
 * list so calls can be chained. Other helpers build nested selected-attribute items for an
 * add-to-cart request, thumbnail URLs, a coloured Spannable and a countdown based on server time.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.ktx

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import androidx.annotation.CheckResult
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ca.jalvabex.android.widgets.image.thumbnail.ThumbnailSizeModelImpl
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getScreenWidthPx
import ca.jalvabex.common.ktx.isHaveValue
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.home.model.MarketRestStaggeredGoodsTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity.ValuesBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantStatusEntity

/**
 * Uses only the first cart card whose skuId matches, through find, where the other updaters add up
 * all matches. For example, cards for one sku with counts 2 and 3 give 2 here but 5 in
 * updateGoodsAndRecommendGoodsWithShopCart. With a null cart, showEstimated becomes false.
 */
fun List<GoodsListViewTypeBean>?.updateGoodsWithShopCart(
    shopCartBean: MiniShopCartBean?
): List<GoodsListViewTypeBean>? {
    // A null or empty receiver comes back unchanged, and null stays null.
    if (!isNullOrEmpty()) {
        val cardList: MutableList<MiniShopCartBean.CardItemsBean?>? = shopCartBean?.cardItems
        forEach { bean ->
            bean.goodsData?.let { goodsInfo ->
                goodsInfo.showEstimated = shopCartBean?.isShowEstimated ?: false
                // A null cart or empty cardItems resets every goods count to 0.
                if (cardList.isNullOrEmpty().not()) {
                    val skuNumber = cardList?.filterNotNull()
                        ?.find { it.skuId == goodsInfo.goodsId }?.count ?: 0
                    goodsInfo.updateGoodsCount(skuNumber)
                } else {
                    //购物车中无数据时，要reset 数量
                    goodsInfo.updateGoodsCount(0)
                }
            }
        }
    }
    return this
}

/**
 * 普通商品列表刷新：更新购物车数量，增量刷新时更新推荐商品
 */
fun List<GoodsListViewTypeBean>?.updateGoodsAndRecommendGoodsWithShopCart(data: MiniShopCartBeanWrapper): List<GoodsListViewTypeBean>? {
    // Items of type 8 hold coupon data and get a coupon sku count; every other item is treated as
    // goods.
    if (!isNullOrEmpty()) {
        val shopCartBean = data.miniShopCartBean
        forEach { bean ->
            // 8：优惠券商品类型
            if (bean.type == 8) {
                //优惠券商品处理
                val couponBean = bean.getProductCouponData()
                couponBean?.changeEnable(shopCartBean.isCouponProductEnable)
                val cardList = shopCartBean.cardItems
                if (cardList.isNullOrEmpty().not()) {
                    // Adds up only cards flagged isFromProductCoupon whose couponId equals this
                    // coupon's id. For example, matching cards with counts 1 and 2 give skuCount
                    // 3.
                    var couponSkuCount = 0
                    (cardList ?: emptyList()).filterNotNull().forEach { card ->
                        if (card.isFromProductCoupon) {
                            if (couponBean.id == card.couponId) {
                                couponSkuCount += card.count ?: 0
                            }
                        }
                    }
                    couponBean.skuCount = couponSkuCount
                } else {
                    couponBean.skuCount = 0
                }

            } else {
                bean.getGoodsData()?.let { goodsInfo ->
                    val generalKey = data.generalKey
                    // Recommended data is replaced only when generalKey has a value and equals the
                    // item's resolved key; otherwise the item keeps its current recommendations
                    // unless they are cleared below.
                    if (generalKey.isHaveValue() && generalKey == goodsInfo.getResolvedGeneralKey()) {
                        // 更新推荐商品
                        goodsInfo.setRecommendGoodsData(shopCartBean.recommend)
                    }
                    goodsInfo.showEstimated = shopCartBean.isShowEstimated
                    val cardList = shopCartBean.cardItems
                    if (cardList.isNullOrEmpty().not()) {
                        //更新购物车商品
                        var goodsCount = 0
                        // Records whether any cart card matched this goods item. If none did, the
                        // recommendations are cleared, even ones just set from generalKey above.
                        var hasChild = false
                        (cardList ?: emptyList()).filterNotNull().forEach { card ->
                            if (goodsInfo.goodsId == card.skuId) {
                                goodsCount += card.count ?: 0
                                hasChild = true
                            }
                        }
                        goodsInfo.updateGoodsCount(goodsCount)
                        if (hasChild) {
                            // Each recommended goods item gets the total of all cart cards with
                            // its skuId, whichever parent item those cards were added through.
                            goodsInfo.recommend?.goods?.filterNotNull()?.forEach { goodsDetail ->
                                goodsDetail.showEstimated = shopCartBean.isShowEstimated
                                var itemNum = 0
                                val rCardList = shopCartBean.cardItems ?: mutableListOf()
                                rCardList.filterNotNull().forEach { rCard ->
                                    if (goodsDetail.goodsId == rCard.skuId) {
                                        //计算同一类商品数量
                                        itemNum += rCard.count ?: 0
                                    }
                                }
                                goodsDetail.updateGoodsCount(itemNum)
                            }
                        } else {
                            //购物车中无该商品时，移除推荐列表数据
                            goodsInfo.setRecommendGoodsData(null)
                        }
                    } else {
                        //购物车中无数据时，要reset 数量
                        goodsInfo.updateGoodsCount(0)
                        //移除推荐列表数据
                        goodsInfo.setRecommendGoodsData(null)
                    }
                }
            }

        }
    }
    return this
}

/**
 * 学校餐刷新商品数量
 */
fun List<GoodsListViewTypeBean>?.updateSchoolMealsGoodsWithShopCart(
    data: MiniShopCartBeanWrapper
): List<GoodsListViewTypeBean>? {
    if (!isNullOrEmpty()) {
        val shopCartBean = data.miniShopCartBean
        // School-meal matching also compares the delivery start and end times, so one sku booked
        // in two delivery windows is counted separately for each window.
        forEach { goods ->
            goods.getGoodsData()?.let { goodsItem ->
                val cardList = shopCartBean.cardItems
                // When the cart is not empty, recommended data is left as it is; it is cleared
                // only when the cart has no cards.
                if (cardList.isNullOrEmpty().not()) {
                    //更新购物车商品
                    var goodsCount = 0
                    (cardList ?: emptyList()).filterNotNull().forEach { rCard ->
                        if (goodsItem.goodsId == rCard.skuId
                            && goodsItem.deliveryStartTime == rCard.deliveryStartTime?.toLong()
                            && goodsItem.deliveryEndTime == rCard.deliveryEndTime?.toLong()
                        ) {
                            //计算同一类商品数量
                            goodsCount += rCard.count ?: 0
                        }
                    }
                    goodsItem.updateGoodsCount(goodsCount)
                } else {
                    //购物车中无数据时，要reset 数量
                    goodsItem.updateGoodsCount(0)
                    //移除推荐列表数据
                    goodsItem.setRecommendGoodsData(null)
                }
            }
        }
    }
    return this
}

/**
 * 将sku属性列表,数量, 类型
 */
internal fun GoodsDetailsBean?.getSelectedAttributeList(): List<DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.AttributeItem>? {
    // Returns null for a null receiver or null attrs. Each call starts a fresh visited set for the
    // recursive build.
    val goodsDetails = this ?: return null
    val skuAttrs = goodsDetails.attrs?.filterNotNull() ?: return null
    return buildSelectedAttributeItems(skuAttrs, hashSetOf())
}

@CheckResult
private fun buildSelectedAttributeItems(
    attrs: List<GoodsDetailAttrEntity>?,
    visitedValueIds: MutableSet<String>
): List<DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.AttributeItem>? {
    if (attrs.isNullOrEmpty()) return null

    // An attribute is kept if it has checked values or any value with a positive count. Only
    // values with count greater than 0 become request items, though.
    val selectedAttrs = attrs.filter { attr ->
        attr.checkedCount() > 0 || attr.values.any { value -> value.count > 0 }
    }
    val list = selectedAttrs.map { goodsAttr ->
        val attrValueList = goodsAttr.values
            .filter { attr -> attr.count > 0 }
            .map { valueItem ->
                DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.AttributeValueItem(
                    valueItem.id,
                    valueItem.count,
                    buildAttrInfosSafely(valueItem, visitedValueIds)
                )
            }
            .takeIf { it.isNotEmpty() }
            ?: return@map null

        // Built only when at least one value has a positive count; otherwise the map returns null
        // and filterNotNull drops the attribute.
        DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.AttributeItem(
            goodsAttr.id,
            attrValueList,
            goodsAttr.type
        )
    }.filterNotNull()

    // An empty result becomes null, so callers never get an empty list.
    return list.takeIf { it.isNotEmpty() }
}

// 记录已访问的属性值id，防止属性循环引用导致无限递归
@CheckResult
private fun buildAttrInfosSafely(
    valueItem: ValuesBean,
    visitedValueIds: MutableSet<String>
): List<DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest.AttributeItem>? {
    // Recurses into the value's own nested attrs. A value with an empty id gets no nested items.
    val valueId = valueItem.id
    if (valueId.isEmpty()) {
        return null
    }
    // The set holds the ids on the current recursion path. Meeting an id again, as in A to B to A,
    // returns null instead of recursing without end.
    if (!visitedValueIds.add(valueId)) {
        return null
    }

    return try {
        buildSelectedAttributeItems(valueItem.attrs, visitedValueIds)
    } finally {
        // The id is removed on the way out, so the same value can still appear in a sibling
        // branch; only a repeat on its own ancestor path is cut off.
        visitedValueIds.remove(valueId)
    }
}

//获取商品详情图片
fun GoodsDetailsBean?.getDetailSizePhotoThumbnail(
    context: Context = FTApplication.getApp(),
    quality: Int = -1
): String {
    // Sizes the photo URL from the screen width in pixels and the goods_detail_banner_width
    // dimension. A null receiver yields an empty string.
    this?.let {
        return ThumbnailSizeModelImpl(it.photo, quality).formatThumbnailImageSizeUrl(
            context.getScreenWidthPx,
            context.resources.getDimension(R.dimen.goods_detail_banner_width).toInt()
        )
    }
    return ""
}

/**
 * Same thumbnail formatting for the share photo, with the caller passing the width and height.
 */
fun RestaurantShareEntity?.getDetailSizePhotoThumbnail(
    width: Int,
    height: Int,
    quality: Int = -1
): String {
    this?.let {
        return ThumbnailSizeModelImpl(it.sharePhoto, quality).formatThumbnailImageSizeUrl(
            width,
            height
        )
    }
    return ""
}

fun String?.getAiGoodsDescContent(
    context: Context,
    @ColorRes
    titleColorResId: Int = R.color.common_color_8F9494
): Spannable {
    // A null receiver yields an empty Spannable. Otherwise the whole text gets one foreground
    // colour span, and because it is exclusive-exclusive, text later added at either edge is not
    // coloured.
    val spannableString = SpannableStringBuilder()
    //推荐内容
    if (this != null) {
        val spannableString2 = SpannableStringBuilder(this)
        spannableString2.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, titleColorResId)),
            0,
            spannableString2.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.append(spannableString2)
    }
    return spannableString
}


/**
 * 刷新列表上的商品数量，因为商品列表的item上要显示商品数量
 * generalKey 为空时不更新推荐商品
 */
fun List<GoodsListViewTypeBean>.updateGoodsListNumber(
    miniShopCartBean: MiniShopCartBean,
    generalKey: String? = null
) {
    // Unlike updateGoodsAndRecommendGoodsWithShopCart, goods missing from the cart keep their
    // recommendations. Recommendations are replaced only when generalKey matches and the cart has
    // valid recommended goods.
    forEach { bean ->
        val goodsInfo = bean.getGoodsData() ?: return@forEach

        // 当generalKey不为null时，更新包含该generalKey商品的推荐商品配置
        if (generalKey.isHaveValue() && miniShopCartBean.validRecommendGoods.isNotEmpty() && generalKey == goodsInfo.getResolvedGeneralKey()) {
            goodsInfo.setRecommendGoodsData(miniShopCartBean.recommend)
        }

        goodsInfo.showEstimated = miniShopCartBean.isShowEstimated

        val cardList = miniShopCartBean.cardItems ?: emptyList()
        val validCardList = cardList.filterNotNull()
        // With no non-null cards, the item and each of its recommended goods are set to count 0.
        if (validCardList.isEmpty()) {
            // 购物车空时，清零所有商品数量
            goodsInfo.updateGoodsCount(0)
            goodsInfo.recommend?.goods?.filterNotNull()?.forEach { recommendGoods ->
                recommendGoods.showEstimated = miniShopCartBean.isShowEstimated
                recommendGoods.updateGoodsCount(0)
            }
        } else {
            // 非空时按购物车更新商品数量
            val goodsCount = validCardList
                .filter { card -> goodsInfo.goodsId == card.skuId }
                .sumOf { card -> card.count ?: 0 }
            // Sums every matching card. For example, counts 2, null and 1 for the same sku give 3,
            // because a null count adds 0.
            goodsInfo.updateGoodsCount(goodsCount)

            // 更新推荐商品数量
            goodsInfo.recommend?.goods?.filterNotNull()?.forEach { recommendGoods ->
                recommendGoods.showEstimated = miniShopCartBean.isShowEstimated
                val recommendGoodsCount = validCardList
                    .filter { rCard -> recommendGoods.goodsId == rCard.skuId }
                    .sumOf { rCard -> rCard.count ?: 0 }
                // Each recommended item is counted against the whole cart, in the same way as its
                // parent.
                recommendGoods.updateGoodsCount(recommendGoodsCount)
            }
        }
    }
}

/**
 * Groups cards by skuId and adds up their counts. For example, (A,2), (A,1) and (B,null) give A to
 * 3 and B to 0. Null skuIds share one fallback key, the same key a null goodsId looks up.
 */
private fun buildCartCountMap(miniShopCartBean: MiniShopCartBean): Map<String, Int> {
    val validCardList = miniShopCartBean.cardItems.orEmpty().filterNotNull()
    return validCardList.groupBy { it.skuId ?: "" }
        .mapValues { (_, cards) ->
            cards.sumOf { card ->
                card.count ?: 0
            }
        }
}

private fun GoodsDetailsBean.updateCartInfo(
    cartCountMap: Map<String, Int>,
    isShowEstimated: Boolean
) {
    this.showEstimated = isShowEstimated
    // A goods id missing from the map means nothing is in the cart, so the count is 0.
    val itemCount = cartCountMap[this.goodsId ?: ""] ?: 0
    updateGoodsCount(itemCount)
}

fun List<MarketRestStaggeredGoodsTypeBean>.updateMarketGoodsListNum(miniShopCartBean: MiniShopCartBean) {
    // The map is built once per call, so each item needs one lookup instead of a scan of the whole
    // cart.
    val cartCountMap = buildCartCountMap(miniShopCartBean)
    forEach { bean ->
        bean.goodsItemData?.updateCartInfo(cartCountMap, miniShopCartBean.isShowEstimated)
    }
}


fun List<GoodsDetailsBean>.updateGoodsListNum(miniShopCartBean: MiniShopCartBean) {
    val cartCountMap = buildCartCountMap(miniShopCartBean)
    forEach { bean ->
        bean.updateCartInfo(cartCountMap, miniShopCartBean.isShowEstimated)
    }
}

//获取与服务器时间的时间差
fun RestaurantStatusEntity.getTimeInterval(): Long {
    // serverTimeStamp must be set before this is called; if it is null, the !! below throws
    // NullPointerException.
    val serverTime = ApplicationMemory.getInstance().serverTimeStamp
    // A positive result means differentialTime is still after the stored server timestamp.
    return this.differentialTime - serverTime!!
}

fun RestaurantStatusEntity.isShowCountDown(): Boolean {
    // A countdown is shown only when the difference is strictly positive; zero or negative hides
    // it.
    return getTimeInterval() > 0
}
