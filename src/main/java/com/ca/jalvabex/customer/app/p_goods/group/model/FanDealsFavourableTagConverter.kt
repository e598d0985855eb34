/*
 * Builds the favourable tag list for a goods in two places: the detail page from the
 * restaurant-detail GoodsDetailsBean, and the landing list from the model GoodsDetailsBean. Both
 * add the estimated price tag first and their second tag after it, and both return null rather
 * than an empty list.
 */
package com.ca.jalvabex.customer.app.p_goods.group.model

import android.content.Context

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailsBean
import com.jalvabex.utils.ktx.getEstimatePrice

/**
 * 详情页优惠标签：
 * - 展示预估价时（isShowEstimated），标签为预估价标题 + 预估价；
 * - showGoodsSurplus 为 true 且剩余份数（fanDealsDisplayStock）大于 0 时，加一个剩余份数标签。
 * 没有任何标签时返回 null。
 */
fun convertFavourableTagDataForDetail(
    goods: GoodsDetailsBean,
    context: Context,
    showGoodsSurplus: Boolean
): List<FanDealsFavourableTagData>? {
    val tags = mutableListOf<FanDealsFavourableTagData>()
    if (goods.isShowEstimated) {
        // Title and price are joined with no separator, and a null title adds nothing, e.g. "Est."
        // and "9.99" give "Est.9.99".
        val estimatedPrice = getEstimatePrice(goods.currency, goods.estimatedPrice).toString()
        tags.add(
            FanDealsFavourableTagData.createDetailEstimatedPrice(
                "${goods.estimatedPriceTitle ?: ""}$estimatedPrice"
            )
        )
    }
    if (showGoodsSurplus) {
        val stock = goods.fanDealsDisplayStock
        // A stock of 0 or below adds no tag, even when showGoodsSurplus is true.
        if (stock > 0) {
            tags.add(
                FanDealsFavourableTagData.createDetailGoodsSurplus(
                    String.format(context.getString(R.string.goods_details_residue), stock)
                )
            )
        }
    }
    // takeIf gives null for an empty list.
    return tags.takeIf { it.isNotEmpty() }
}

/**
 * 落地页优惠标签（GoodsDetailsBean.customFavourableTagData）：
 * - 展示预估价时（isShowEstimated），标签为价格提示标题 priceTipsTitle + 预估价；
 * - 商品带新用户宣传标签时（getNewUserTagInfo 非空），加一个"仅限新用户"标签，文案即该标签名。
 * 没有任何标签时返回 null。The labels come from the bean alone; context is not read by them.
 */
fun com.ca.jalvabex.model.good.GoodsDetailsBean.convertFavourableTagDataForLanding(
    context: Context
): MutableList<FanDealsFavourableTagData>? {
    val tags = mutableListOf<FanDealsFavourableTagData>()
    if (isShowEstimated()) {
        // Uses the same joining as the detail tag, but with priceTipsTitle in front.
        val estimatedPrice = getEstimatePrice(getCurrency(), getEstimatedPrice()).toString()
        tags.add(
            FanDealsFavourableTagData.createLandingEstimatedPrice(
                "${getPriceTipsTitle() ?: ""}$estimatedPrice"
            )
        )
    }
    val newUserTag = getNewUserTagInfo()
    // Null, empty or whitespace-only text adds no tag.
    if (!newUserTag.isNullOrBlank()) {
        tags.add(FanDealsFavourableTagData.createLandingNewUserEnjoy(newUserTag))
    }
    return tags.takeIf { it.isNotEmpty() }
}
