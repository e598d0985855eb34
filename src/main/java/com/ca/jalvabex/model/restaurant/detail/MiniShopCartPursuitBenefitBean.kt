/*
 * Holds a Gson-mapped cart benefit payload and passes it between Android components as a
 * Parcelable. The parcel constructor must read fields in exactly the order writeToParcel writes
 * them. Helper members derive benefit-type membership, a zero-threshold check and a re-order limit
 * in milliseconds.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.order.common.ChaseOrderBenefitType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MiniShopCartPursuitBenefitBean(
    @SerializedName("topDiscountHtml")
    val topDiscountHtml: String? = null,

    @SerializedName("thresholdReached")
    val thresholdReached: Boolean? = null,

    @SerializedName("reOrderMaxTime")
    val reOrderMaxTime: Long? = null,

    @SerializedName("expireAt")
    val expireAt: Long? = null,

    @SerializedName("thresholdAmount")
    val thresholdAmount: String? = null,

    @SerializedName("benefitType")
    val benefitType: List<String>? = null

) : Serializable, Parcelable {

    /**
     * Each nullable Boolean or Long is read as a presence int, then its value only when that int
     * is nonzero, mirroring writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topDiscountHtml)
        // 0 marks null; otherwise 1 precedes the value, so a reader can tell null apart from false
        // or 0.
        if (thresholdReached == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (thresholdReached) 1 else 0)
        }
        if (reOrderMaxTime == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(reOrderMaxTime)
        }
        if (expireAt == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(expireAt)
        }
        parcel.writeString(thresholdAmount)
        parcel.writeStringList(benefitType)
    }

    /**
     * Each raw string is mapped through fromValue and compared with type; a null list or no match
     * gives false.
     */
    fun hasBenefit(type: ChaseOrderBenefitType): Boolean {
        return this.benefitType?.any { ChaseOrderBenefitType.fromValue(it) == type } == true
    }

    val isThresholdFree: Boolean
        get() {
            // Null, blank or unparsable amounts give false; "0.00" gives true because signum
            // ignores scale, unlike BigDecimal equals.
            val amount = thresholdAmount?.trim()?.toBigDecimalOrNull() ?: return false
            return amount.signum() == 0
        }

    val reOrderMaxTimeMillis: Long?
        get() {
            // The stored value is treated as seconds; null, zero or negative yields null.
            val rawSeconds = reOrderMaxTime ?: return null
            if (rawSeconds <= 0) return null
            // Prevents the multiply from overflowing; e.g. 90 becomes 90000.
            if (rawSeconds > Long.MAX_VALUE / 1000) return null
            return rawSeconds * 1000
        }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android's Parcelable lookup finds it.
     */
    companion object CREATOR : Parcelable.Creator<MiniShopCartPursuitBenefitBean> {
        override fun createFromParcel(parcel: Parcel): MiniShopCartPursuitBenefitBean {
            return MiniShopCartPursuitBenefitBean(parcel)
        }

        override fun newArray(size: Int): Array<MiniShopCartPursuitBenefitBean?> {
            return arrayOfNulls(size)
        }
    }
}
