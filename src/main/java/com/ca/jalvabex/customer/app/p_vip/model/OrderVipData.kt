/*
 * Holds the order page's VIP card data, read from JSON through Gson field names and passed between
 * Android components as a Parcelable. Helper methods turn the nullable server fields into ready
 * values: a missing flag becomes false and a missing amount becomes empty text. writeToParcel and
 * Creator.createFromParcel form one hand-kept format, so their field order must match exactly.
 * Nullable Booleans and nested objects carry a presence int before their value, and strings rely
 * on writeString's own null handling.
 */
package com.ca.jalvabex.customer.app.p_vip.model

import android.os.Parcel
import android.os.Parcelable

import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import com.ca.jalvabex.model.vip.VipPriceInfoData
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * 订单页会员信息
 */
data class OrderVipData(
    //是否展示Buy Prime Pass Card卡片
    val isShowBuyPrimeCard: Boolean? = false,
    //Prime Pass价格信息
    val vipConfigPriceInfo: VipPriceInfoData?,
    //Prime Pass权益
    val vipConfigPrivilegeInfo: VipRightsInfoData?,
    //自动订阅协议展示文本
    val autoSubscribeDesc: String?,

    /**
     * Prime Pass tip Section
     */
    //是否展示每日默认选中使用CouponTip
    val isShowUseCouponTip: Boolean?,
    //默认选中Prime Pass文案
    val vipCardDefaultSelectedTip: String?,
    //未选中Prime Pass文案
    val vipCardUnSelectedTip: String?,
    //Prime Pass卡片Discount Offers tip文案
    val vipCardDiscountTip: String?,
    //是否支持自动订阅
    val supportSubscription: Boolean?,
    //卡片标题旁的优惠描述（html）
    val vipCardDiscountTitle: String? = null,
    //卡片副标题
    val vipCardDiscountSubTitle: String? = null,
    //回本提示
    val breakEvenLabel: String? = null,
    //是否为续费会员
    @SerializedName("isVipRenew")
    val vipRenew: Boolean? = null
) : Parcelable {

    /** A missing flag counts as not a renewal. */
    val isVipRenew: Boolean
        get() = vipRenew == true

    /**
     * 是否包含Coupon Package
     */
    fun isHasCouponPackage(): Boolean {
        // True only when the privilege info, its coupon package and its list all exist and the
        // list has at least one entry.
        return !vipConfigPrivilegeInfo?.couponPackagePrivilege?.couponList.isNullOrEmpty()
    }

    /**
     * Prime Pass可优惠金额
     */
    fun getDiscountAmount(): String {
        // Empty string when either the price info or its amount is missing.
        return vipConfigPriceInfo?.discountAmount.orEmpty()
    }

    /**
     * 获取Tip 文本，html 转化
     */
    fun getVipTipContent(isSelected: Boolean = false): CharSequence? {
        // The flag only picks which tip string to convert. A null choice is still handed to
        // getFTHtmlFormatValue.
        return if (isSelected) vipCardDefaultSelectedTip.getFTHtmlFormatValue() else vipCardUnSelectedTip.getFTHtmlFormatValue()
    }

    /**
     * 是否支持自动订阅-兼容空值
     */
    fun isSupportSubscriptionCompat(): Boolean {
        return supportSubscription ?: false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable Booleans use two ints: null writes 0, true writes 1 then 1, and false writes 1
        // then 0.
        if (isShowBuyPrimeCard == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isShowBuyPrimeCard) 1 else 0)
        }
        if (vipConfigPriceInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object's own fields follow the 1 flag and are read back by
            // VipPriceInfoData.CREATOR.
            vipConfigPriceInfo.writeToParcel(dest, flags)
        }
        if (vipConfigPrivilegeInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            vipConfigPrivilegeInfo.writeToParcel(dest, flags)
        }
        // writeString stores null itself, so strings need no presence flag.
        dest.writeString(autoSubscribeDesc)
        if (isShowUseCouponTip == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isShowUseCouponTip) 1 else 0)
        }
        dest.writeString(vipCardDefaultSelectedTip)
        dest.writeString(vipCardUnSelectedTip)
        dest.writeString(vipCardDiscountTip)
        if (supportSubscription == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (supportSubscription) 1 else 0)
        }
        dest.writeString(vipCardDiscountTitle)
        dest.writeString(vipCardDiscountSubTitle)
        dest.writeString(breakEvenLabel)
        // This is the last field written. Any new field must be appended after it and read at the
        // same point in createFromParcel.
        if (vipRenew == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (vipRenew) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<OrderVipData> {
        override fun createFromParcel(parcel: Parcel): OrderVipData {
            return OrderVipData(
                isShowBuyPrimeCard = parcel.readInt().let {
                    if (it == 0) null
                    else parcel.readInt() != 0
                },
                vipConfigPriceInfo = parcel.readInt().let {
                    if (it == 0) null
                    else VipPriceInfoData.CREATOR.createFromParcel(parcel)
                },
                vipConfigPrivilegeInfo = parcel.readInt().let {
                    // Looks up VipRightsInfoData's creator through parcelableCreator, unlike the
                    // explicit CREATOR used for the price info.
                    if (it == 0) null
                    else parcelableCreator<VipRightsInfoData>().createFromParcel(parcel)
                },
                autoSubscribeDesc = parcel.readString(),
                isShowUseCouponTip = parcel.readInt().let {
                    if (it == 0) null
                    else parcel.readInt() != 0
                },
                vipCardDefaultSelectedTip = parcel.readString(),
                vipCardUnSelectedTip = parcel.readString(),
                vipCardDiscountTip = parcel.readString(),
                supportSubscription = parcel.readInt().let {
                    if (it == 0) null
                    else parcel.readInt() != 0
                },
                vipCardDiscountTitle = parcel.readString(),
                vipCardDiscountSubTitle = parcel.readString(),
                breakEvenLabel = parcel.readString(),
                vipRenew = parcel.readInt().let {
                    if (it == 0) null
                    else parcel.readInt() != 0
                },
            )
        }

        override fun newArray(size: Int): Array<OrderVipData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderVipData> = Creator()
    }
}
