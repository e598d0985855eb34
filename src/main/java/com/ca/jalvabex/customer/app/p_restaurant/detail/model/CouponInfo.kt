/*
 * Holds one coupon's display data and turns it into button labels and styled amount text. It
 * chooses between the percent and fixed amount forms, between claim-type labels, and between
 * super-coupon upgrade states. CouponInfo is Parcelable by hand. Each nullable flag, number or
 * nested object is written as a presence int followed by its value. The secondary constructor
 * reads the fields back in exactly the order writeToParcel writes them, so the two must change
 * together.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannedString
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import com.ca.jalvabex.customer.R

data class CouponInfo(val title: String?,
                      val fixed: String?,
                      val percent: String?,
                      val isReceived: Boolean?,
                      val unit: String?,
                      val isShippingCoupon: Boolean?,
                      val viewType: Int?,
                      val claimType: Int?,
                      val superCouponInfo: RestaurantSuperCouponInfo?,
                      val isMerchantVoucher: Boolean?,
                      /**
                       * The coupon can't be redeemed here (its card is greyed out and not
                       * animated). Sent under this name like the other is-flags; missing reads as
                       * false.
                       */
                      val isCouponCannotRedeemable: Boolean = false) : Parcelable {

    fun isFromMerchantVoucher(): Boolean = isMerchantVoucher == true
    fun isShippingCoupon(): Boolean = isShippingCoupon ?: false
    fun isCouponReceived(): Boolean = isReceived ?: false
    /**
     * Percent applies only when percent parses as a number above zero. For example "10" gives
     * true, while "0", "abc" or null fall back to the fixed form in getCouponDisplayContent.
     */
    fun isPercent(): Boolean = percent?.toDoubleOrNull()?.let { it > 0 } ?: false
    fun isUpgraded() = superCouponInfo?.isUpgraded == true

    /** Property forms of the checks above, for the coupon rows that read them as properties. */
    val isFromMerchantVoucher @JvmName("isFromMerchantVoucherValue") get() = isFromMerchantVoucher()
    val isCouponReceived @JvmName("isCouponReceivedValue") get() = isCouponReceived()
    val isUpgraded @JvmName("isUpgradedValue") get() = isUpgraded()

    /**
     * A membership coupon is one claimed as a membership benefit (ClaimTypeTag.ENJOY).
     */
    fun isMemberShipCoupon(): Boolean = claimType == ClaimTypeTag.ENJOY.tag

    /**
     * REDEEM, PLATFORM_POINT_REDEEM, PLATFORM_POINT and POINT_RECHARGE coupons show the redeem
     * label until received. Every other claim type, null included, shows the normal get label.
     * Received coupons show the same got label in both branches.
     */
    fun getCouponReceivedText(context: Context) = when {
        (claimType != null &&
                (claimType == ClaimTypeTag.REDEEM.tag || claimType == ClaimTypeTag.PLATFORM_POINT_REDEEM.tag
                        || claimType == ClaimTypeTag.PLATFORM_POINT.tag || claimType == ClaimTypeTag.POINT_RECHARGE.tag)) -> {
            context.getString(if (isCouponReceived()) R.string.get_coupon_normal_got else R.string.get_coupon_redeem)
        }
        else -> context.getString(if (isCouponReceived()) R.string.get_coupon_normal_got else R.string.get_coupon_normal_get)
    }

    fun getCouponDisplayContent(context: Context): SpannedString = when {
        // The assertion holds because isPercent returns true only when percent is non-null and
        // parses above zero.
        isPercent() -> getCouponDisplayPercentContentV2(context, percent!!, title)
        else -> getCouponDisplayFixedContentV2(fixed, unit, title)
    }

    fun getSuperCouponDisplayContent(context: Context): CharSequence = when {
        // Before the upgrade only the title is shown, passed through getFTHtmlFormatValue. Once
        // upgraded, the full amount text from getCouponDisplayContent is used.
        isUpgraded() -> getCouponDisplayContent(context)
        else -> title.getFTHtmlFormatValue()
    }

    /**
     * This reads only the upgrade state, not isReceived, so a received but not yet upgraded coupon
     * still shows the super-coupon get label.
     */
    fun getCouponUpgradeText(context: Context): String = context.getString(if (isUpgraded()) R.string.get_coupon_normal_got else R.string.get_super_coupon_get)
    /**
     * Voucher coupons key off isReceived and offer the buy label until received.
     */
    fun getVoucherCouponReceivedText(context: Context): String = context.getString(if (isCouponReceived()) R.string.get_coupon_normal_got else R.string.get_super_coupon_buy)

    /**
     * For each nullable field the first int is a presence marker. A 0 means null and no value int
     * follows, so the next read belongs to the next field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let {
                // Marker 1 followed by 1 gives true, 1 then 0 gives false, and a lone 0 gives
                // null.
                if (it == 0) null else parcel.readInt() != 0
            },
            parcel.readString(),
            parcel.readInt().let{
                if (it == 0) null else parcel.readInt() != 0
            },
            parcel.readInt().let {
                if (it  == 0) null else parcel.readInt()
            },
            parcel.readInt().let {
                if (it  == 0) null else parcel.readInt()
            },
            parcel.readInt().let {
                // The nested coupon's own fields are read inline from this same parcel, so they
                // sit at this point in the sequence.
                if (it  == 0) null else RestaurantSuperCouponInfo.CREATOR.createFromParcel(parcel)
            },
            parcel.readInt().let {
                if (it == 0) null else parcel.readInt() != 0
            },
            parcel.readInt() != 0

    ) {
    }

    /**
     * Any new field must be written here and read in the constructor at the same position, or
     * every later field shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(fixed)
        parcel.writeString(percent)
        when {
            isReceived == null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (isReceived) 1 else 0)
            }
        }
        parcel.writeString(unit)
        when {
            isShippingCoupon ==  null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (isShippingCoupon) 1 else 0)
            }
        }
        when {
            viewType == null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(viewType)
            }
        }
        when {
            claimType == null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(claimType)
            }
        }
        when {
            superCouponInfo == null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                // This is written inline with writeToParcel, matching the inline
                // CREATOR.createFromParcel read in the constructor.
                superCouponInfo.writeToParcel(parcel, flags)
            }
        }
        when {
            isMerchantVoucher == null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (isMerchantVoucher) 1 else 0)
            }
        }
        // The field is non-null, so no presence marker is written, only a single 1 or 0. The
        // constructor's last read takes it.
        parcel.writeInt(if (isCouponCannotRedeemable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CouponInfo> {
        override fun createFromParcel(parcel: Parcel): CouponInfo {
            return CouponInfo(parcel)
        }

        override fun newArray(size: Int): Array<CouponInfo?> {
            return arrayOfNulls(size)
        }
    }
}
