package com.ca.jalvabex.model.coupon

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * The content of one falling pop view, or of one coupon in a multi-coupon pop: texts (HTML
 * allowed), the link a tap opens, and for a coupon its kind ([couponType], a
 * FallingPopViewCouponType), value, threshold, expiry text and super coupon state.
 */
data class FallingPopViewInfoBean(
    @SerializedName("title")
    val title: String?,
    @SerializedName("subTitle")
    val subTitle: String?,
    @SerializedName("topBanner")
    val topBanner: String?,
    @SerializedName("button")
    val button: String?,
    @SerializedName("toLink")
    val toLink: String?,
    @SerializedName("couponType")
    val couponType: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("threshold")
    val threshold: String?,
    @SerializedName("expiredDesc")
    val expiredDesc: String?,
    @SerializedName("maxUpgradeValue")
    val maxUpgradeValue: String?,
    @SerializedName("shippingTypeDesc")
    val shippingTypeDesc: String?,
    /** Coupons received in this pop. */
    @SerializedName("size")
    val size: Int?,
    /** Coupons in the super coupon pack. */
    @SerializedName("couponNum")
    val couponNum: Int = 0,
    /** A percent coupon shown with the English "% off" label. */
    @SerializedName("isShowEnPercent")
    val isShowEnPercent: Boolean = false,
    /** A super coupon that can still be upgraded. */
    @SerializedName("isSuperCouponCanSwell")
    val isSuperCouponCanSwell: Boolean = false,
    /** A super coupon already upgraded. */
    @SerializedName("isSuperCouponSwelled")
    val isSuperCouponSwelled: Boolean = false,
) : Parcelable {

    /**
     * The picture of an image pop once downloaded; not parcelled.
     */
    @Transient
    var imageFile: File? = null

    /**
     * Reads the fields in the order writeToParcel writes them; size carries a 0/1 marker.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(topBanner)
        dest.writeString(button)
        dest.writeString(toLink)
        dest.writeString(couponType)
        dest.writeString(value)
        dest.writeString(threshold)
        dest.writeString(expiredDesc)
        dest.writeString(maxUpgradeValue)
        dest.writeString(shippingTypeDesc)
        if (size == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(size)
        }
        dest.writeInt(couponNum)
        dest.writeInt(if (isShowEnPercent) 1 else 0)
        dest.writeInt(if (isSuperCouponCanSwell) 1 else 0)
        dest.writeInt(if (isSuperCouponSwelled) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FallingPopViewInfoBean> {
            override fun createFromParcel(parcel: Parcel): FallingPopViewInfoBean {
                return FallingPopViewInfoBean(parcel)
            }

            override fun newArray(size: Int): Array<FallingPopViewInfoBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
