/*
 * Holds a card's receive state, claim type, super-coupon text and point-redeem rules, all
 * nullable, and moves them through a Parcel by hand. The is* helpers compare claimType with
 * ClaimTypeTag tags, so a null claimType makes each of them false. writeToParcel and the Parcel
 * constructor must visit the eleven fields in the same order. Each nullable Int or Boolean is
 * written as a presence flag (0 for null, 1 otherwise) followed by its value. Strings are written
 * directly, and the rule list as a flag, a size and that many parcelables.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.model

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ClaimTypeTag
import com.ca.jalvabex.model.coupon.PlatformPointRedeemRulesItem

data class CardReceive(
    val isReceived: Boolean?,
    val receiveCount: Int?,
    val receivedCount: Int?,
    val description: String?,
    val claimType: Int?,
    val isRedeemable: Boolean?,
    val isUpgrade: Boolean?,
    val superCouponDesc: String?,
    val upgradeTips: String?,
    val redeemPoints : Int?,
    val redeemRules : List<PlatformPointRedeemRulesItem>?
) : Parcelable {
    fun isPlatformPointRedeemType() = claimType != null && claimType == ClaimTypeTag.PLATFORM_POINT_REDEEM.tag
    fun isPlatformPointType() = claimType != null && claimType == ClaimTypeTag.PLATFORM_POINT.tag
    fun isPointRecharge() = claimType != null && claimType == ClaimTypeTag.POINT_RECHARGE.tag
    fun isIntegralType() = claimType != null && claimType == ClaimTypeTag.REDEEM.tag
    fun isSuperCouponSwellType() = claimType != null && claimType == ClaimTypeTag.SWELL.tag
    fun isSuperCouponEnjoyType() = claimType != null && claimType == ClaimTypeTag.ENJOY.tag
    /**
     * True only when the claim type is swell and isUpgrade is exactly true; a null isUpgrade gives
     * false.
     */
    fun isSuperCouponCanSwell() = isSuperCouponSwellType() && isUpgrade == true

    /**
     * Reads mirror writeToParcel step by step. A true isReceived arrives as 1 then 1, which reads
     * back as true. A null arrives as a single 0, which yields null without consuming a second
     * int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(), parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let {
            // The size follows the presence flag. For example, the ints 1 and 2 are followed by
            // two parcelables, which are read into a list pre-sized to 2.
            if (it == 0) null else parcel.readInt().let { size ->
                ArrayList<PlatformPointRedeemRulesItem?>(size).apply {
                    repeat(size) {
                        // readParcelable is given CardReceive's class loader, which it uses to
                        // find each item's class.
                        add(parcel.readParcelable(CardReceive::class.java.classLoader))
                    }
                } as List<PlatformPointRedeemRulesItem>
            }
        }
    )

    /**
     * 0 means the parcel contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            this@CardReceive.isReceived.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
            this@CardReceive.receiveCount.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }
            this@CardReceive.receivedCount.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }
            // writeString accepts null itself, so strings need no presence flag.
            writeString(this@CardReceive.description)
            this@CardReceive.claimType.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }

            this@CardReceive.isRedeemable.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }

            this@CardReceive.isUpgrade.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }

            writeString(this@CardReceive.superCouponDesc)
            writeString(this@CardReceive.upgradeTips)
            this@CardReceive.redeemPoints.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }

            // An empty list is written as 1 then 0 and reads back as an empty list, not null.
            this@CardReceive.redeemRules.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach {item ->
                        writeParcelable(item, flags)
                    }
                }
            }

        }
    }


    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<CardReceive> {
        override fun createFromParcel(parcel: Parcel): CardReceive {
            return CardReceive(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<CardReceive?> {
            return arrayOfNulls(size)
        }
    }

}
