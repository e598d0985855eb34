/*
 * Holds a membership-rights card's subtitles, price and unit, plus whether membership must still
 * be bought, and picks the card's button label from that flag. MembershipRightsInfo is Parcelable
 * by hand. The nullable flag goes out as a presence int followed by its value, and the redeemable
 * flag goes out as one bare int. The constructor reads them in the same order as writeToParcel.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.R

data class MembershipRightsInfo(val subTitles: List<String?>?,
                                val membershipPrice: String?,
                                val unit: String?,
                                private val needPurchaseMembership: Boolean?,
                                /**
                                 * The rights card can't be redeemed here (greyed out); missing
                                 * reads as false.
                                 */
                                val isCouponCannotRedeemable: Boolean = false) : Parcelable {

    /**
     * Null counts as false, so a missing flag leads to the got label.
     */
    fun isNeedPurchaseMembership(): Boolean = needPurchaseMembership == true
    /** Property form of [isNeedPurchaseMembership], for the rows that read it as a property. */
    val isNeedPurchaseMembership @JvmName("isNeedPurchaseMembershipValue") get() = isNeedPurchaseMembership()
    /**
     * True shows the rights get label because membership still has to be bought. False or null
     * shows got.
     */
    fun getCouponReceivedText(context: Context): String = context.getString(if (isNeedPurchaseMembership()) R.string.get_coupon_membership_rights_get else R.string.get_coupon_membership_rights_got)
    /**
     * subTitles travels as a string list, and createStringArrayList reads back what
     * writeStringList wrote, a null list included.
     */
    constructor(parcel: Parcel) : this(
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let {
                // Marker 0 yields null. Otherwise the next int is the flag, nonzero meaning true.
                if (it == 0) null else parcel.readInt() != 0
            },
            parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(subTitles)
        parcel.writeString(membershipPrice)
        parcel.writeString(unit)
        when {
            needPurchaseMembership == null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (needPurchaseMembership) 1 else 0)
            }
        }
        // This is written without a marker because the field is non-null, and it is the last int
        // the constructor reads.
        parcel.writeInt(if (isCouponCannotRedeemable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MembershipRightsInfo> {
        override fun createFromParcel(parcel: Parcel): MembershipRightsInfo {
            return MembershipRightsInfo(parcel)
        }

        override fun newArray(size: Int): Array<MembershipRightsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
