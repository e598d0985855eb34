/*
 * Extension helpers on GoodsDetailsBean that turn its price, VIP and name fields into
 * display-ready text and colors, plus a copy helper and a login-gated action. Most helpers read
 * resources through the application context from BaseApplication, but the name and attribute
 * helpers take a caller context. The text helpers put a space or no-break space first and set a
 * CustomImageSpan over index 0, so the icon takes that character's place and any following space
 * stays as a gap.
 */
package com.ca.jalvabex.android.restaurant.gooddetail.extension

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.ktx.toJson
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.domain.restaurant.ktx.getSpannableStringPrice
import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * 说明: GoodsDetailsBean相关扩展函数
 *
 * @see getRealPrice
 */

/**
 * @return 新的数据对象
 */
fun GoodsDetailsBean.copy(
    count: Int? = null, isShowEstimated: Boolean? = null
): GoodsDetailsBean {
    // The receiver is serialized to JSON and parsed back into a new bean, and the optional changes
    // below are applied to that parsed result, not to the receiver; a null argument leaves the
    // parsed value as it was.
    val orderGoodsBeanRealCopy =
        JsonParseUtils.parseObjectJson(toJson(), GoodsDetailsBean::class.java)
    count?.let {
        orderGoodsBeanRealCopy.updateGoodsCount(it)
    }

    isShowEstimated?.let {
        // The flag is stored as an int: true becomes 1 and false becomes 0.
        orderGoodsBeanRealCopy.setShowEstimated(if (it) 1 else 0)
    }
    return orderGoodsBeanRealCopy
}

/**VIP价格文本*/
val GoodsDetailsBean.vipPriceTagInfo: CharSequence?
    @JvmName("vipPriceTagInfoOf")
    get() = getVipPriceTagInfo()

/**VIP价格文本*/
fun GoodsDetailsBean.getVipPriceTagInfo(): CharSequence? {
        val vipPriceTemp = getVipPrice()
        // A null or empty VIP price means no tag at all, so callers must handle a null result.
        if (vipPriceTemp.isNullOrEmpty()) {
            return null
        }

        val applicationContext = BaseApplication.getApplication().applicationContext
        val builder = StringBuilder()
        // A VIP user sees only the label, while anyone else sees the label followed by currency
        // and VIP price; for example, currency "$" and price "9.9" give two no-break spaces, the
        // label, then "$9.9".
        if (isUserVip()) {
            // The Chinese locale gets two no-break spaces instead of one: the icon covers the
            // first and the second remains as a gap before the label.
            var thanSpace = "\u00A0"
            val isLanguageCN =
                InternationalLanguageManager.getInstance().isCachedChineseLanguage(applicationContext)
            if (isLanguageCN) {
                thanSpace += thanSpace
            }
            builder.append(thanSpace)
            builder.append(applicationContext.getString(R.string.restaurant_vip_price))
        } else {
            val str = "${getCurrency()}${getVipPrice()}"
            builder.append("\u00A0\u00A0")
            builder.append(applicationContext.getString(R.string.restaurant_vip_price))
            builder.append(str)
        }
        val spannable = SpannableString(builder.toString())

        val spanWidth = 14.dp2px()
        val spanHeight = 8.dp2px()
        val imageSpan = CustomImageSpan(
            applicationContext, R.drawable.ui_vip_icon, spanWidth, spanHeight, null, null
        )
        // Index 0 is the first leading no-break space in both branches, so the VIP icon is drawn
        // in its place.
        spannable.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

/**订单价格文本*/
val GoodsDetailsBean.realPrice: SpannableStringBuilder
    get() {
        return this.getRealPrice(11, 16)
    }

fun GoodsDetailsBean.getRealPrice(textSmallSpSize: Int, textBigSpSize: Int): SpannableStringBuilder {
    return getSpannableStringPrice(
        getCurrency(), getOrderPrice(), textSmallSpSize, textBigSpSize
    )
}

/**订单价格颜色*/
val GoodsDetailsBean.priceColor: Int
    @JvmName("priceColorOf")
    get() = getPriceColor()

/**订单价格颜色*/
fun GoodsDetailsBean.getPriceColor(): Int {
        val applicationContext = BaseApplication.getApplication().applicationContext
        // Checks run in order: a VIP user with a VIP price wins over the estimated flag, and the
        // last color is the fallback.
        if (isUserVip() && !getVipPrice().isNullOrEmpty()) {
            return ContextCompat.getColor(applicationContext, R.color.common_color_AE6C28)
        }
        if (isShowEstimated()) {
            return ContextCompat.getColor(applicationContext, R.color.color_333333)
        }
        return ContextCompat.getColor(applicationContext, R.color.common_color_FE3810)
    }

fun GoodsDetailsBean.getGoodNamesCompat(context: Context): CharSequence {
    // Null and empty names both become an empty string, so the result is never null.
    val goodsName = if (getName().isNullOrEmpty()) "" else getName()!!
    if (isMainGoods()) {
        return goodsName
    }
    // Non-main goods get two leading spaces and the gift icon replaces the first, so the name
    // "Tea" becomes icon, space, "Tea".
    val spannable = SpannableString("  $goodsName")
    val imageSpan = CustomImageSpan(
        context, R.drawable.common_icon_goods_full_gift, 16.dp2px(), 16.dp2px(), null, null
    )
    spannable.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return spannable
}

/**
 * 跳转规格页面
 */
fun GoodsDetailsBean.skipToGoodsAttributeActivity(
    context: Context,
    couldCommitOrder: Boolean,
    commitOrderMsg: String?
) {

    // Logged-out users are sent to login and nothing else happens.
    if (!UserInfoHolder.getmInstance().isLogin) {
        FTLoginUnifyManager.getInstance().startLogin(context)
        return
    }

    //不可下单时提示原因
    if (!couldCommitOrder) {
        // A toast is shown only when ordering is blocked and a non-empty message is given;
        // otherwise the method returns without any visible effect.
        if (!TextUtils.isEmpty(commitOrderMsg)) {
            showToast(commitOrderMsg)
        }
    }
}
