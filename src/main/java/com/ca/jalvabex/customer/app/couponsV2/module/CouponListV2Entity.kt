/*
 * Holds one page of the coupon list screen, plus Coupon, Card and VoucherPackagesBean extensions
 * that turn coupon data into display text, icons and updated copies. The entity's five constructor
 * fields travel through a Parcel in a fixed order, and callers set couponItemTypeList and
 * superCouponPackage afterwards. Price rendering runs from getDisplayPrice through getDisplayFixed
 * or getDisplayPercent to parseDisplayDecimalStyle, which styles the unit, the integer and the
 * fraction separately. updateSwelledData rewrites an upgraded coupon in place.
 * createDeityPackCouponData makes a parcel-based copy with one less quantity, and
 * updateDeityPackCouponData upgrades a coupon and sets its quantity to one.
 */
package com.ca.jalvabex.customer.app.couponsV2.module

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.toInt2
import ca.jalvabex.common.ktx.trimTrailingZeros

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_coupon.common.extension.getPackageCouponName
import com.ca.jalvabex.customer.app.p_coupon.common.model.CouponViewTypeBean
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.DeityPackModel
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.SuperCouponSwelledData
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.getDifferentDisplayPercent
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherOrderSelectedType
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherOrderSelectedUIModuleBean
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.model.coupon.Banner
import com.ca.jalvabex.model.coupon.Card
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.model.coupon.VoucherPackagesBean

import java.math.RoundingMode

/**
 * 优惠券列表页面展示 bean
 *
 */
data class CouponListV2Entity(
    // 当前页面列表顶部业务模块（如Exclusive）
    val bannerList: ArrayList<Banner>?,
    //  优惠券列表
    val couponList: ArrayList<Coupon>?,
    //  业务模块下的商家优惠券分区
    val merchantVoucherPackages: ArrayList<VoucherPackagesBean>?,
    // 是否有下一页
    val hasNext: Boolean?,
    // 优惠券的总数
    val total: Int?
) : Parcelable {

    /**
     * This is not a constructor property, so it is left out of the data-class equals, hashCode and
     * copy and out of the parcel. It is null after createFromParcel and has to be set again.
     */
    var couponItemTypeList: List<CouponViewTypeBean>? = null

    /**
     * The deity pack offered above an order's coupon list (the order coupon list sends it, as the
     * pre-order does); null when there is none. Like couponItemTypeList it is not written to the
     * parcel.
     */
    var superCouponPackage: DeityPackModel? = null

    /**
     * 展示EXCLUSIVE的优惠券列表数量
     */
    fun getVoucherListNumber(): String {
        // For example, a total of 5 returns "(5)", and a total that is null, zero or negative
        // returns an empty string.
        return total?.let { if (total > 0) "($it)" else "" } ?: ""
    }

    /**
     * Each nullable field is written as a presence int (0 for null, 1 for present) followed by its
     * data, and each list adds its size and then each item. For example, a null bannerList
     * followed by a two-item couponList starts the parcel with 0, 1, 2 and then the two coupons.
     * createFromParcel must read in exactly this order, so any change here needs the same change
     * there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        bannerList.let { listData ->
            if (listData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(listData.size)
                listData.forEach { value ->
                    parcel.writeParcelable(value, flags)
                }
            }
        }
        couponList.let { listData ->
            if (listData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(listData.size)
                listData.forEach { value ->
                    parcel.writeParcelable(value, flags)
                }
            }
        }
        merchantVoucherPackages.let { listData ->
            if (listData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(listData.size)
                listData.forEach { value ->
                    parcel.writeParcelable(value, flags)
                }
            }
        }
        // A present hasNext takes two ints: the presence flag 1, then 1 for true or 0 for false.
        hasNext.let { value ->
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (value) 1 else 0)
            }
        }
        total.let { value ->
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(value)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponListV2Entity> {
        override fun createFromParcel(parcel: Parcel): CouponListV2Entity {
            // A list is rebuilt only when its presence int is non-zero, and the stored size is
            // read first. readParcelable returns nullable values, so the list is filled as
            // ArrayList<Banner?> and then cast.
            val mBannerList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Banner?>(size)
                for (i in 0 until size) {
                    list.add(parcel.readParcelable(CouponListV2Entity::class.java.classLoader))
                }
                @Suppress("UNCHECKED_CAST")
                list as ArrayList<Banner>
            }
            val mCouponList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Coupon?>(size)
                for (i in 0 until size) {
                    list.add(parcel.readParcelable(CouponListV2Entity::class.java.classLoader))
                }
                @Suppress("UNCHECKED_CAST")
                list as ArrayList<Coupon>
            }
            val mMerchantVoucherPackages = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<VoucherPackagesBean?>(size)
                for (i in 0 until size) {
                    list.add(parcel.readParcelable(CouponListV2Entity::class.java.classLoader))
                }
                @Suppress("UNCHECKED_CAST")
                list as ArrayList<VoucherPackagesBean>
            }
            // A flag of 0 gives null. Otherwise the next int is read, and any non-zero value means
            // true.
            val mHasNext = if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
            val mTotal = if (parcel.readInt() == 0) null else parcel.readInt()
            // couponItemTypeList and superCouponPackage come back as null from this path.
            return CouponListV2Entity(mBannerList, mCouponList, mMerchantVoucherPackages, mHasNext, mTotal)
        }

        override fun newArray(size: Int): Array<CouponListV2Entity?> = arrayOfNulls(size)
    }

}

/**
 * Text size in dp for the integer part of a displayed amount.
 */
private const val DECIMAL_STYLE_PRICE_SIZE = 32

/**
 * Text size in dp for the price unit and for the decimal point and fraction.
 */
private const val DECIMAL_STYLE_FIX_SIZE = 14

/**
 * 优惠券展示相关的扩展
 * 如[isShowSkipButton]/[getDisplayFixed]/[getDisplayPercent]/[getDisplayPrice]
 */
fun Coupon.isShowSkipButton() = button?.isShow ?: false && button?.description.isNotNullOrEmptyOrBlank()

/**
 * Parses card.fixedDisplay, rounds it half-up to two places and passes the result through
 * trimTrailingZeros. For example, "12.345" becomes "12.35" before trimming. A null card, a null
 * value or text that is not a number yields null.
 */
fun Coupon.getDisplayFixed(): String? =
    card?.fixedDisplay?.toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP)?.toString()?.trimTrailingZeros()

/**
 * Uses the same rounding and trimming as getDisplayFixed, applied to the upgrade coupon's
 * superCouponPackageFirstUpgradeAmount.
 */
fun Coupon.getSuperCouponPackageFirstUpgradeAmount(): String? =
    card?.upgradeCoupon?.superCouponPackageFirstUpgradeAmount?.toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP)
        ?.toString()
        ?.trimTrailingZeros()

fun Coupon.getDisplayPercent(): String? = getDifferentDisplayPercent()

/**
 * Builds the styled amount in three parts: the price unit (left out for percent coupons), then the
 * integer part in large bold, then the decimal point and fraction in small bold. A null value
 * returns the plain text "0", with no unit and no spans.
 */
fun Coupon.parseDisplayDecimalStyle(value: String?): CharSequence {

    val amountString = value ?: return "0"

    val displayPriceStyle = SpannableStringBuilder()

    // Appends the price unit from ApplicationMemory at 14dp in normal weight. Percent coupons get
    // no unit at all.
    fun handleUnit() {
        if (isPercent) return
        val spans = arrayOf(
            AbsoluteSizeSpan(DECIMAL_STYLE_FIX_SIZE.dp2px()),
            StyleSpan(Typeface.NORMAL)
        )
        // start is taken before appending, so the spans cover only the text just added. Each
        // segment below repeats this pattern.
        val start = displayPriceStyle.length
        displayPriceStyle.append(ApplicationMemory.getInstance().priceUnit)
        spans.forEach {
            displayPriceStyle.setSpan(it, start, displayPriceStyle.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    fun handleAmountString(value: String) {
        val index = value.indexOf(".")
        // With no decimal point, the whole value is the large bold part, so "20" is drawn entirely
        // at 32dp.
        if (index == -1) {
            val spans = arrayOf(
                AbsoluteSizeSpan(DECIMAL_STYLE_PRICE_SIZE.dp2px()),
                StyleSpan(Typeface.BOLD)
            )
            val start = displayPriceStyle.length
            displayPriceStyle.append(value)
            spans.forEach {
                displayPriceStyle.setSpan(it, start, displayPriceStyle.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            return
        }

        // The value is split at the first dot, and the dot stays with the fraction. For example,
        // "12.50" gives "12" at 32dp and ".50" at 14dp.
        val integerValue = value.substring(0, index)
        val digitalValue = value.substring(index, value.length)

        run {
            val spans = arrayOf(
                AbsoluteSizeSpan(DECIMAL_STYLE_PRICE_SIZE.dp2px()),
                StyleSpan(Typeface.BOLD)
            )
            val start = displayPriceStyle.length
            displayPriceStyle.append(integerValue)
            spans.forEach {
                displayPriceStyle.setSpan(it, start, displayPriceStyle.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        run {
            val spans = arrayOf(
                AbsoluteSizeSpan(DECIMAL_STYLE_FIX_SIZE.dp2px()),
                StyleSpan(Typeface.BOLD)
            )
            val start = displayPriceStyle.length
            displayPriceStyle.append(digitalValue)
            spans.forEach {
                displayPriceStyle.setSpan(it, start, displayPriceStyle.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    handleUnit()
    handleAmountString(amountString)
    return SpannedString(displayPriceStyle)
}

fun Coupon.getDisplayPrice(): CharSequence {
    // Percent coupons use getDisplayPercent and all others use getDisplayFixed. A null result from
    // either is shown as "0".
    val value = if (isPercent) getDisplayPercent() else getDisplayFixed()
    return parseDisplayDecimalStyle(value)
}

fun Coupon.isShowChFreePercent(): Boolean =
    isPercent && card!!.percentString!!.toDouble() == 1.0 && InternationalLanguageManager.getInstance()
        .isCachedChineseLanguage(FTApplication.getApp())

/**
 * Drops null rules, then returns the first rule and the rest joined by newlines. For example,
 * ["A", null, "B", "C"] gives ("A", "B\nC"), a single rule gives ("A", ""), and a null or empty
 * list gives ("", "").
 */
fun Coupon.getCardRuleContent(): Pair<String, String?> =
    card?.rules?.filterNotNull()?.ifEmpty { null }?.let { coupons ->
        Pair(coupons.first(), coupons.drop(1).joinToString("\n"))
    } ?: Pair("", "")

/**
 * Branch order decides the icon. A deity pack wins over everything else. A coupon that is both
 * super and VIP gets the VIP super icon, VIP alone gets the VIP icon, and super alone gets the
 * super icon. Buy-VIP comes next, then coupon package. No matching flag, or a null couponItemType,
 * gives null.
 */
fun Coupon.getCouponCornerIcon(context: Context): Drawable? {
    return when {
        couponItemType?.isDeityPack == true -> ContextCompat.getDrawable(
            context, R.drawable.ui_super_coupon_pack_tag_icon
        )

        couponItemType?.isSuperCouponStyle == true && couponItemType?.isVipCouponStyle != true -> ContextCompat.getDrawable(
            context, R.mipmap.coupon_list_corner_super_coupon_icon
        )

        couponItemType?.isVipCouponStyle == true -> when {
            couponItemType?.isSuperCouponStyle == true ->
                ContextCompat.getDrawable(context, R.mipmap.coupon_list_corner_vip_super_coupon_icon)

            else ->
                ContextCompat.getDrawable(context, R.mipmap.coupon_list_corner_vip_icon)
        }

        couponItemType?.isSuperCouponStyle == true -> ContextCompat.getDrawable(
            context, R.mipmap.coupon_list_corner_super_coupon_icon
        )

        couponItemType?.isBuyVipCouponStyle == true -> ContextCompat.getDrawable(
            context, R.mipmap.coupon_list_corner_buy_vip_icon
        )

        couponItemType?.isCouponPackageStyle == true -> ContextCompat.getDrawable(
            context, R.mipmap.coupon_list_corner_coupon_package_icon
        )

        else -> {
            null
        }
    }
}

fun Coupon.getCouponIcon(context: Context): Drawable? {
    return when {
        // Freight coupons get the freight icon. Every other coupon gets the voucher icon,
        // including one whose couponItemType is null.
        couponItemType?.isFreightCouponType == true -> ContextCompat.getDrawable(
            context, R.mipmap.coupon_list_freight_icon
        )

        else -> ContextCompat.getDrawable(
            context, R.mipmap.coupon_list_voucher_icon
        )
    }
}

fun Coupon.getLandingSuperCouponMarqueeList(context: Context): List<String> {
    // The list always has two lines. The first line depends on isDeityPack, and the second shows
    // highestUpgradeAmount, where a null amount is formatted as an empty string.
    return if (isDeityPack) mutableListOf(
        context.getString(R.string.super_coupon_landing_free_one_coupon),
        context.getString(
            R.string.super_coupon_landing_max_upgrade_amount_text, card?.upgradeCoupon?.highestUpgradeAmount
                .orEmpty().trimTrailingZeros()
        )
    ) else mutableListOf(
        context.getString(R.string.super_coupon_landing_free_upgrade_text),
        context.getString(
            R.string.super_coupon_landing_max_upgrade_amount_text, card?.upgradeCoupon?.highestUpgradeAmount
                .orEmpty().trimTrailingZeros()
        )
    )
}

/**
 * Produces the left icon, the voucher label, a multiply icon, and then the quantity text, where
 * the quantity is passed through toInt2(1).
 */
fun Card.getVoucherTagInfo(context: Context): SpannedString {
    val spanBuilder = SpannableStringBuilder()

    val leftSpan = CustomImageSpan(
        context,
        R.drawable.ui_voucher_left_label_icon,
        11.dp2px(),
        10.dp2px(),
        null,
        5.dp2px()
    )

    val leftLabel = context.getString(R.string.ui_voucher_name)
    val rightLabel = context.getString(R.string.ui_voucher_number, quantity.toInt2(1))
    val centerSpan = CustomImageSpan(
        context,
        R.drawable.ui_voucher_multiply_by_icon,
        6.dp2px(),
        6.dp2px(),
        3.dp2px(),
        3.dp2px()
    )

    // The two non-breaking spaces are placeholders: the left image span covers the first character
    // and the multiply icon covers the last. Both spans must be set before rightLabel is appended,
    // because appending changes the length.
    spanBuilder.append("\u00A0$leftLabel\u00A0")
    spanBuilder.setSpan(leftSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spanBuilder.setSpan(centerSpan, spanBuilder.length - 1, spanBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spanBuilder.append(rightLabel)

    return SpannedString(spanBuilder)
}

fun VoucherPackagesBean.getPackagesCouponBean(): VoucherOrderSelectedUIModuleBean {
    // Only the first coupon of the package is used. With no coupon, the bean carries null and is
    // marked as not usable.
    val coupon = couponList?.firstOrNull()
    return VoucherOrderSelectedUIModuleBean(
        VoucherOrderSelectedType.COUPON_TYPE.type,
        coupon,
        coupon?.isCouponCanUse ?: false,
        true
    )
}

/**
 * Builds the name from packageTitle plus the fixed amount and quantity of the coupon property's
 * card, and all of these may be null.
 */
fun VoucherPackagesBean.getCouponPackageName(context: Context): SpannedString {
    return getPackageCouponName(
        context = context,
        packageTitle = packageTitle,
        fixed = coupon?.card?.fixedDisplay,
        quantity = coupon?.card?.quantity
    )
}

fun VoucherPackagesBean.getDiscountInfo(context: Context): SpannedString {
    val spanBuilder = SpannableStringBuilder()

    // The "original" label is always added, even when both dashPrice and discount are absent.
    spanBuilder.append("${context.getString(R.string.voucher_original)}\u00A0")
    if (dashPrice.isNotNullOrEmptyOrBlank()) {
        // The unit-prefixed dashPrice is struck through over exactly its own characters.
        val original = "${ApplicationMemory.getInstance().priceUnit}${dashPrice}"
        spanBuilder.append(original)
        spanBuilder.setSpan(
            StrikethroughSpan(),
            spanBuilder.length - original.length,
            spanBuilder.length,
            0
        )
    }

    if (discount.isNotNullOrEmptyOrBlank()) {
        // The color span starts after the leading non-breaking space, so only the discount text
        // turns red. Because discount was checked above, the force-unwrap holds.
        spanBuilder.append("\u00A0$discount")
        val color = ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_color_FE3333))
        spanBuilder.setSpan(
            color,
            spanBuilder.length - discount!!.length,
            spanBuilder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    return SpannedString(spanBuilder)
}

/**
 * Mutates this coupon in place after a swell. The new fixed amount and subsidy replace the old
 * ones, the highest-amount text is cleared and the upgraded text is set. Setting button to null
 * makes isShowSkipButton return false. With a null card, the card updates do nothing.
 */
fun Coupon.updateSwelledData(swelledData: SuperCouponSwelledData, context: Context) {
    card?.fixedDisplay = swelledData.fixed
    card?.upgradeCoupon?.merchantSubsidy = swelledData.subsidyAmountDesc
    // 已膨胀，置空highestUpgradeAmountDesc
    card?.upgradeCoupon?.highestUpgradeAmountDesc = null
    button = null
    card?.upgradeCoupon?.upgradedDesc = context.getString(R.string.super_coupon_swelled_text)
}

/**
 * A copy of [source] that shares no mutable state with it: it is written to a Parcel and read back.
 */
private fun deepCopy(source: Coupon): Coupon {
    // The read has to start at position 0 after the write. recycle runs in finally, so the pooled
    // Parcel is returned even if reading throws.
    val parcel = Parcel.obtain()
    try {
        parcel.writeParcelable(source, 0)
        parcel.setDataPosition(0)
        @Suppress("DEPRECATION")
        return parcel.readParcelable(Coupon::class.java.classLoader)!!
    } finally {
        parcel.recycle()
    }
}

/**
 * 复制一份神券包优惠券，数量减一，并移除第一个折叠的优惠券id
 */
fun Coupon.createDeityPackCouponData(): Coupon {
    // The copy is made through a parcel, so the receiver keeps its own quantity, ids and id.
    val childCoupon = deepCopy(this)
    // A quantity of "3" becomes "2", and a null card or null quantity leaves it null.
    childCoupon.card?.quantity = (childCoupon.card?.quantity?.toInt2()?.minus(1))?.toString()

    // With ids [7, 8, 9], the copy drops 7 and takes "8" as its id. With one id or none, both the
    // list and the id are left unchanged.
    childCoupon.card?.collapseCouponIds?.let { collapseIds ->
        if (collapseIds.size > 1) {
            collapseIds.removeAt(0)
            childCoupon.id = collapseIds[0].toString()
        }
    }
    return childCoupon
}

/**
 * Performs the same in-place swell update as updateSwelledData and also sets the quantity to "1".
 */
fun Coupon.updateDeityPackCouponData(swelledData: SuperCouponSwelledData, context: Context) {
    card?.fixedDisplay = swelledData.fixed
    card?.upgradeCoupon?.merchantSubsidy = swelledData.subsidyAmountDesc
    // 已膨胀，置空highestUpgradeAmountDesc
    card?.upgradeCoupon?.highestUpgradeAmountDesc = null
    button = null
    card?.upgradeCoupon?.upgradedDesc = context.getString(R.string.super_coupon_swelled_text)
    // 数量置为1
    card?.quantity = "1"
}
