/*
 * Top-level helpers for the goods screens. They refresh countdowns in the flash-sale rows that are
 * on screen, format milliseconds as HH:MM:SS, and build shape drawables and spanned price text.
 * They also map a GoodsDetailsBean into builder-made modules for the mini cart, add/reduce events
 * and the attribute UI. Other helpers split style tags into colour and normal groups and pick a
 * time model for a good. No state is shared between functions. The one ordering effect is that
 * createFanDealsGoodsDetailMiniShopCartModule runs updateMiniShopCartData, which can change the
 * MiniShopCartBean passed in before the builder stores it.
 */
package com.ca.jalvabex.customer.app.p_goods.common.extension

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getVipPriceTagInfo
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.detail.widgets.FanDealsGoodsDetailMiniShopCartModule
import com.ca.jalvabex.customer.app.p_goods.group.model.EventRoundsBean
import com.ca.jalvabex.customer.app.p_goods.group.model.FanDealsGoodsFilterBean
import com.ca.jalvabex.customer.app.p_goods.group.usecase.LandingFanDealsFilterItemRequest
import com.ca.jalvabex.customer.app.p_restaurant.detail.AddOrReduceGioModule
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributeUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.GoodShowTimeModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.GoodCutDownView
import com.ca.jalvabex.model.good.GoodParameterModel
import com.ca.jalvabex.model.good.GoodTypeTagsBean
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.customer.app.p_goods.group.model.GoodsPublicizeTag
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.GoodTagsStyle

/**
 * 更新可见区域内的倒计时
 */
fun updateVisibleCountdown(items: List<GoodsListViewTypeBean>, recyclerView: RecyclerView, remainTime: Long) {
    // Only a LinearLayoutManager can report visible positions here; any other layout manager, or
    // none, makes the call a silent no-op.
    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
    val firstVisible = layoutManager.findFirstVisibleItemPosition()
    val lastVisible = layoutManager.findLastVisibleItemPosition()
    // Both positions are NO_POSITION when no child is laid out, so an empty or not-yet-measured
    // list exits here.
    if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) return
    if (firstVisible > lastVisible) return
    // Adapter positions are used as indexes into items, so items must match the adapter's order;
    // getOrNull skips any position past the list end.
    for (position in firstVisible..lastVisible) {
        // 检查是否为秒杀商品
        val viewItem = items.getOrNull(position)
        // Only rows whose type equals 3 and that carry goods data go on to the flash-sale check.
        if (viewItem == null || viewItem.type != 3 || viewItem.goodsData == null) {
            continue
        }
        // goodsData is read again into a local and null-checked so the compiler can smart-cast it;
        // the earlier check on the property does not allow that.
        val goodsData = viewItem.goodsData
        if (goodsData == null || !goodsData.isSeckillGoods) {
            continue
        }
        // 查找并更新对应的倒计时view
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
        // The holder is null for a position not currently bound, and a row layout without
        // v_good_cut_down is skipped. Every visible flash-sale row gets the same remainTime.
        viewHolder?.itemView?.findViewById<GoodCutDownView?>(R.id.v_good_cut_down)?.updateTimeInfo(remainTime)
    }
}

/**
 * 获取倒计时时间
 */
fun getCutDownTime(time: Long?): String {
    // A null or negative time gives an empty string, while zero gives "00:00:00".
    if (null == time || time < 0) return ""
    // Trace for 3723000 ms: hour = 1, minute = (3723000 - 3600000) / 60000 = 2, second = (123000 -
    // 120000) / 1000 = 3, so the result is "01:02:03". Leftover milliseconds are dropped.
    val hour = (time / 3600000L).toInt()
    val minute = ((time - hour * 3600000L) / 60000L).toInt()
    val second = ((time - hour * 3600000L - minute * 60000L) / 1000L).toInt()
    // Each part is zero-padded to two digits. Hours are not wrapped at 24, so 100 hours shows as
    // "100".
    return "${if (hour < 10) "0$hour" else hour.toString()}:" +
            "${if (minute < 10) "0$minute" else minute.toString()}:" +
            (if (second < 10) "0$second" else second.toString())
}

/**
 * 获取已经选择的数据
 */
fun List<EventRoundsBean>.getSelectedProductListBean(): EventRoundsBean? {
    // An empty list gives null. Otherwise the first selected round is returned, or the first
    // element when none is selected.
    if (this.isEmpty()) {
        return null
    }
    val eventRoundBean = this.firstOrNull { it.isSelected } ?: return this[0]
    return eventRoundBean
}

/**
 * 底部背景
 */
fun drawableBottomBG(context: Context?, isCollapsed: Boolean): Drawable? {
    // A null context yields null instead of a drawable.
    context ?: return null
    return shapeDrawable {
        setShape(GradientDrawable.RECTANGLE)
        setColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
        // The radii are x/y pairs for top-left, top-right, bottom-right and bottom-left. When
        // expanded, only the two top corners are rounded by 12dp; when collapsed, every corner is
        // square.
        setCornerRadii(
            if (!isCollapsed) {
                floatArrayOf(dp2px(12f), dp2px(12f), dp2px(12f), dp2px(12f), 0f, 0f, 0f, 0f)
            } else {
                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
            }
        )
    }
}

/**
 * A null receiver gives an empty list. Entries whose type fails isNotNullOrEmptyOrBlank are
 * dropped, and the rest keep list order and pass on their selectedItemTypes as-is.
 */
fun List<FanDealsGoodsFilterBean>?.getFilterSelectedData(): MutableList<LandingFanDealsFilterItemRequest> {
    val landingFanDealsFilterItemRequestList = mutableListOf<LandingFanDealsFilterItemRequest>()
    this?.forEach { bean ->
        if (bean.type.isNotNullOrEmptyOrBlank()) {
            val request = LandingFanDealsFilterItemRequest(bean.type!!, bean.selectedItemTypes)
            landingFanDealsFilterItemRequestList.add(request)
        }
    }
    return landingFanDealsFilterItemRequestList
}

/**
 * 创建 Mini-shop-cart 布局通用 build 参数
 */
fun GoodsDetailsBean.createFanDealsGoodsDetailMiniShopCartModule(
    rTraceId: String?, gTraceId: String?, miniShopCartBean: MiniShopCartBean
): FanDealsGoodsDetailMiniShopCartModule {
    // Most builder fields come straight from the receiver bean. The trace ids come from the
    // caller.
    val miniShopCartModule = FanDealsGoodsDetailMiniShopCartModule.Builder().also {
        it.rTraceId = rTraceId
        it.gTraceId = gTraceId
        it.restaurantId = resolvedRestaurantId
        it.shippingType = shippingType
        it.cartId = cartId
        it.disableMessage = commitOrderMessage
        it.hasDisplayMiniShopCart = shouldCommitOrder()
        // This call may rewrite the fees and prices inside miniShopCartBean, so the caller's
        // object is changed as well as stored.
        it.miniShopCartData = updateMiniShopCartData(miniShopCartBean)
    }.build()
    return miniShopCartModule
}

/**
 * 更新 miniShopCartBean 数据
 */
fun GoodsDetailsBean?.updateMiniShopCartData(miniShopCartBean: MiniShopCartBean): MiniShopCartBean {
    // With no goods bean there is nothing to copy, so the cart bean comes back untouched.
    this ?: return miniShopCartBean
    val cartGoodsItems = miniShopCartBean.cardItems
    // A cart that already holds items keeps its own pricing. The overrides below apply only to an
    // empty cart.
    if (!cartGoodsItems.isNullOrEmpty()) return miniShopCartBean

    // 判断运输方式为是否包含外卖和自取
    if (isHaveDoubleShippingType()) {
        // Both fees are copied from the good. If priceFavorable is null, the safe calls turn every
        // assignment in this function into a no-op.
        miniShopCartBean.priceFavorable?.pickupFee = pickupFee
        miniShopCartBean.priceFavorable?.deliveryFee = deliveryFee
    } else {
        // Otherwise the fees are cleared, and the good's own price is shown instead. For example,
        // currency "$" and price "9.90" give finalPrice "$9.90". A missing part becomes empty, so
        // both null give "".
        miniShopCartBean.priceFavorable?.pickupFee = null
        miniShopCartBean.priceFavorable?.deliveryFee = null
        miniShopCartBean.priceFavorable?.finalPrice = "${currency ?: ""}${price ?: ""}"
        // originPrice is set only when dashPrice has content; otherwise it is cleared so an old
        // value is not shown.
        if (dashPrice.isNotNullOrEmptyOrBlank()) {
            miniShopCartBean.priceFavorable?.originPrice = "${currency ?: ""}${dashPrice ?: ""}"
        } else {
            miniShopCartBean.priceFavorable?.originPrice = null
        }
    }
    return miniShopCartBean
}

/**
 * 获取单个商品添加购物车
 */
fun GoodsDetailsBean.getAddOrReduceGioModule(): AddOrReduceGioModule {
    // The first true flag decides the type: isJustWatched, then isRecommendGoodSideSlip, then
    // isRecommendGoods. If none is true, the type is "1".
    val compType = if (isJustWatched) {
        "5"
    } else if (isRecommendGoodSideSlip) {
        "3"
    } else if (isRecommendGoods) {
        "6"
    } else {
        "1"
    }
    return AddOrReduceGioModule.Builder().apply {
        setCompType(compType)
        setFanDealsGoods(isFanDealsGoods)
        setSourceType(sourceType)
    }.build()
}

/**
 * 获得属性ui模型
 */
fun GoodsDetailsBean.getGoodsAttributeUIModel(
    isCouldCommitOrder: Boolean?,
    commitOrderMessage: String?,
    location: IntArray?
): GoodsAttributeUIModel {
    // The photo, name, prices and vip tag all come from the receiver bean. Only the commit-order
    // flag, its message and the location come from the arguments.
    return GoodsAttributeUIModel.build {
        this.setGoodsPhotoUrl(photo)
        this.setGoodsName(name)
        this.setGoodsPrice(price)
        this.setGoodsPriceColor(getPriceColor())
        this.setGoodsVipPrice(getVipPriceTagInfo())
        this.setGoodsDashPrice(dashPrice)
        // A null argument falls back to the bean's own shouldCommitOrder().
        this.setCouldCommitOrder(isCouldCommitOrder ?: shouldCommitOrder())
        // The label is needed because the parameter commitOrderMessage shadows the bean property
        // of the same name; a null argument falls back to that property.
        this.setDisplayCouldCommitOrderMessage(commitOrderMessage ?: this@getGoodsAttributeUIModel.commitOrderMessage)
        this.setLocation(location)
    }
}

/**
 * 获取价格前缀
 */
fun getPricePrefix(context: Context, priceTitle: String?, isVip: Boolean): SpannedString {
    // The builder is copied into an immutable SpannedString on return.
    val spannableStringBuilder = SpannableStringBuilder()
    if (isVip) {
        // An en space acts as the placeholder character at index 0, and the VIP icon span replaces
        // it.
        spannableStringBuilder.append("\u2002")
        spannableStringBuilder.setSpan(
            CustomImageSpan(
                context, R.drawable.ui_vip_icon, dp2px(17), dp2px(10),
                marginEnd = dp2px(1),
            ), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // With the icon alone, MinLineHeightSpan keeps the line at least 15dp high. Without VIP, a
        // null title gives an empty string.
        if (priceTitle.isNullOrEmptyOrBlank()) {
            //仅有图标时保证最小行高
            spannableStringBuilder.setSpan(MinLineHeightSpan(dp2px(15)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            spannableStringBuilder.append(priceTitle)
        }
    } else {
        spannableStringBuilder.append(priceTitle ?: "")
    }
    return SpannedString(spannableStringBuilder)
}

/**
 * 获取顶部价格气泡
 */
fun getTopPriceBubble(context: Context, currency: String?, topPriceTitle: String?, topPrice: String?, isVip: Boolean): SpannedString {
    val spannableStringBuilder = SpannableStringBuilder()
    // Null currency or price each become empty. For example, "$" and "5" give "$5".
    val price = "${currency ?: ""}${topPrice ?: ""}"
    val startIndex: Int
    // Both branches add the title and a no-break space, then record startIndex before adding the
    // price, so the styling below covers only the price. The VIP branch first puts a 2dp-margin
    // icon on a placeholder.
    if (isVip) {
        spannableStringBuilder.append("\u2002")
        spannableStringBuilder.setSpan(
            CustomImageSpan(
                context, R.drawable.ui_vip_icon, dp2px(17), dp2px(10),
                marginEnd = dp2px(2),
            ), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(topPriceTitle ?: "")
        // The no-break space stops a line wrap from splitting the title from the price.
        spannableStringBuilder.append("\u00A0")
        startIndex = spannableStringBuilder.length
        spannableStringBuilder.append(price)
    } else {
        spannableStringBuilder.append(topPriceTitle ?: "")
        spannableStringBuilder.append("\u00A0")
        startIndex = spannableStringBuilder.length
        spannableStringBuilder.append(price)
    }
    spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), startIndex, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    //绝对大小_绝对单位
    spannableStringBuilder.setSpan(AbsoluteSizeSpan(12, true), startIndex, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return SpannedString(spannableStringBuilder)
}

/**
 * style_tags > type -> 彩色标签(FanDeals, DiscountAndActivityStock, Points, DiscountVip, Vip, FanDealsVip)
 */
fun List<StyleTagsBean>.getColourTagsList(): MutableList<StyleTagsBean> {
    // The result keeps the six coloured tag types in input order; all others are left out. A type
    // in neither this set nor the normal set shows up in neither list.
    return mutableListOf<StyleTagsBean>().apply {
        this@getColourTagsList.forEach {
            when (it.tagType) {
                GoodTagsStyle.FAN_DEALS.type,
                GoodTagsStyle.DISCOUNT_AND_ACTIVITY_STOCK.type, GoodTagsStyle.POINTS.type,
                GoodTagsStyle.DISCOUNT_VIP.type, GoodTagsStyle.VIP.type,
                GoodTagsStyle.FAN_DEALS_VIP.type -> add(it)
            }
        }

    }
}


/**
 * style_tags > type -> 普通标签(Recommend, Rules, Rules2, Limited, GroupDeliverTime)
 */
fun List<StyleTagsBean>.getNormalTagsList(): MutableList<StyleTagsBean> {
    // The result keeps the five normal tag types in input order. The set does not overlap the
    // colour set.
    return mutableListOf<StyleTagsBean>().apply {
        this@getNormalTagsList.forEach {
            when (it.tagType) {
                GoodTagsStyle.RECOMMEND.type,
                GoodTagsStyle.RULES.type,
                GoodTagsStyle.RULES2.type,
                GoodTagsStyle.LIMITED.type,
                GoodTagsStyle.GROUP_DELIVER_TIME.type -> add(it)
            }
        }
    }
}

/**
 * 预热Drawable
 */
fun GoodsPublicizeTag.getPublicizeDrawable(context: Context?, isMaxWidth: Boolean): Drawable? {
    context ?: return null
    // The fill runs left to right from the first colour to the second.
    return shapeDrawable {
        setGradientType(GradientDrawable.LINEAR_GRADIENT)
        setColors(
            intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_EB3326),
                ContextCompat.getColor(context, R.color.common_color_FF7834)
            )
        )
        setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
        setShape(GradientDrawable.RECTANGLE)
        // At max width, the top-left and top-right corners are rounded by 6dp. Otherwise, top-left
        // and bottom-right are rounded, for a slanted tab shape.
        if (isMaxWidth) {
            setCornerRadii(
                floatArrayOf(
                    dp2px(6f), dp2px(6f),
                    dp2px(6f), dp2px(6f),
                    0f, 0f, 0f, 0f
                )
            )
        } else {
            setCornerRadii(
                floatArrayOf(
                    dp2px(6f), dp2px(6f),
                    0f, 0f,
                    dp2px(6f), dp2px(6f),
                    0f, 0f
                )
            )
        }
    }
}

/**
 * 获取 GoodParameterModel
 */
fun GoodTypeTagsBean?.getGoodParameterList(context: Context): List<GoodParameterModel>? {
    // A null receiver gives null. Otherwise the list has at most two rows, a style row and a
    // use/scene row, and it can be empty.
    this ?: return null
    val dataList = mutableListOf<GoodParameterModel>()
    //遍历取出Style标签
    this.gTags?.filterNotNull()?.firstOrNull { it.isStyleTag }?.name?.let { styleName ->
        if (styleName.isNotNullOrEmptyOrBlank()) {
            //Style标签包装类
            dataList.add(
                GoodParameterModel(
                    context.getString(R.string.goods_detail_good_style),
                    styleName
                )
            )
        }
    }

    //遍历取出适用范围（Use）和使用场景（Scene）数据
    this.gTags?.filterNotNull()?.filter { it.isUseTag || it.isSceneTag }?.run {
        //可用标签包装类的名称拼接 (name0;name1...)
        this.joinToString(";") { it.name.toString() }.apply {
            // The names are joined with ";", so tags named "A" and "B" give "A;B". A null name
            // turns into the text "null". No matching tags join to "", and then no row is added.
            if (this.isNotNullOrEmptyOrBlank()) {
                //适用范围和使用场景包装类
                dataList.add(
                    GoodParameterModel(
                        context.getString(R.string.goods_detail_good_user),
                        this
                    )
                )
            }
        }
    }
    return dataList
}


/**
 * 获得商品时间模型
 */
fun getGoodTimeModel(context: Context, goodData: GoodsDetailsBean): GoodShowTimeModel? {
    // The appointment check comes first, so a good flagged for both appointment and selling time
    // gets the appointment model. A null appointment list becomes an empty list.
    if (goodData.isAppointTimeGood) {
        return GoodShowTimeModel(context.getString(R.string.appoint_time_delivery), goodData.goodAppointTimeList ?: emptyList())
    }
    // The helper checks isShowGoodSellingTime again itself, so it can also be called on its own.
    if (goodData.isShowGoodSellingTime) {
        return getGoodSellingTimeModel(context, goodData)
    }
    return null
}

/**
 * 同 [getGoodTimeModel]，以 Context 为接收者调用
 */
@JvmName("getGoodTimeModelOf")
fun Context.getGoodTimeModel(goodData: GoodsDetailsBean): GoodShowTimeModel? =
    getGoodTimeModel(this, goodData)

/**
 * 获得销售时间模型
 */
fun getGoodSellingTimeModel(context: Context, goodData: GoodsDetailsBean): GoodShowTimeModel? {
    // The selling-time list is passed on as the bean holds it; when the flag is false, the result
    // is null.
    if (goodData.isShowGoodSellingTime) {
        return GoodShowTimeModel(
            context.getString(R.string.appoint_time_sale_period),
            goodData.goodSellingTimeList
        )
    }
    return null
}

/**
 * 同 [getGoodSellingTimeModel]，以 Context 为接收者调用
 */
@JvmName("getGoodSellingTimeModelOf")
fun Context.getGoodSellingTimeModel(goodData: GoodsDetailsBean): GoodShowTimeModel? =
    getGoodSellingTimeModel(this, goodData)
