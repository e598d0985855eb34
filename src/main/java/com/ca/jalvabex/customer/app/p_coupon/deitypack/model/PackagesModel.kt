/*
 * Describes one package inside a deity pack, with its price, quantity and label texts, and formats
 * its quantity as text in two sizes for display. Parcel support is written by hand: each nullable
 * Int or Boolean is stored as a presence flag followed by its value, strings are written directly,
 * and createFromParcel reads them back in exactly the order writeToParcel writes them. Two display
 * flags sit outside the constructor and are left for callers to set.
 */
package com.ca.jalvabex.customer.app.p_coupon.deitypack.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.R

/**
 * deity pack
 * packages item
 */
data class PackagesModel(
    val packageId: Int? = null,
    val packageType: Int? = null,
    val superCouponPackage: Int? = null,
    val currency: String? = null,
    val title: String? = null,
    val rule: String? = null,
    val desc: String? = null,
    val fixed: String? = null,
    val quantity: Int? = null,
    val price: String? = null,
    val dashPrice: String? = null,
    val discountRate: String? = null,
    var selected: Boolean? = null,
    /*回本打标文案*/
    val breakEvenLabel: String? = null,
    /*折扣说明*/
    val discountSummary: String? = null,
) : Parcelable {
    /**
     * Null is treated as not selected, so callers always get a plain Boolean.
     */
    val isSelected: Boolean
        @JvmName("getSelected")
        get() = (selected == true)

    /**
     * Whether the break-even label / discount summary fits its line (OrderDeityPackAdapter): null
     * until measured once; not parcelled.
     */
    var isShowBreakEvenLabel: Boolean? = null
    /**
     * Both flags are declared in the class body, so they are left out of equals, hashCode,
     * toString and copy; a copy or a parcel round trip brings them back as null.
     */
    var isShowDiscountSummary: Boolean? = null


    companion object CREATOR : Parcelable.Creator<PackagesModel> {
        override fun createFromParcel(parcel: Parcel): PackagesModel {
            return PackagesModel(
                // 坑点 ： 注意这里的读写顺序，
                parcel.readInt().let {
                    // This is the nullable Int pattern: a 0 flag means null and no value follows,
                    // otherwise the next int is the value. A null packageId writes only 0, so the
                    // next readInt is already packageType's flag.
                    if (it == 0) null else parcel.readInt()
                },
                parcel.readInt().let {
                    if (it == 0) null else parcel.readInt()
                },
                parcel.readInt().let {
                    if (it == 0) null else parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) null else parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    // selected is written as a flag and then 0 or 1, so false and null stay
                    // distinct after a round trip.
                    if (it == 0) null else parcel.readInt() != 0
                },
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<PackagesModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (null == packageId) {
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(packageId)
        }
        if (null == packageType) {
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(packageType)
        }
        if (null == superCouponPackage) {
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(superCouponPackage)
        }
        dest.writeString(currency)
        dest.writeString(title)
        dest.writeString(rule)
        dest.writeString(desc)
        dest.writeString(fixed)
        if (null == quantity) {
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(quantity)
        }
        dest.writeString(price)
        dest.writeString(dashPrice)
        dest.writeString(discountRate)
        if (null == selected) {
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if (selected ?: false) 1 else 0)
        }
        dest.writeString(breakEvenLabel)
        dest.writeString(discountSummary)
    }

    /**
     * 获取数量
     */
    fun getQuantityNumber(context: Context, smallSize: Int = 14, bigSize: Int = 24): SpannableStringBuilder {
        // A missing quantity is shown as 1, and the count is inserted into the deity_pack_count
        // format string.
        val countStr = (quantity ?: 1).toString()
        val countFormat = String.format(context.resources.getString(R.string.deity_pack_count), countStr)
        val spanStr = SpannableStringBuilder(countFormat)
        // The large span covers the first countStr.length characters, so it marks the count only
        // when the formatted text begins with it. For example, quantity 12 formatted as "12 packs"
        // gets bigSize on characters 0–2 and smallSize on 2–8, with both sizes passed through
        // dp2px.
        spanStr.setSpan(AbsoluteSizeSpan(bigSize.dp2px()), 0, countStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // This step is skipped when nothing follows the count, because setSpan rejects a
        // zero-length exclusive-exclusive span.
        if (countFormat.length > countStr.length){
            spanStr.setSpan(AbsoluteSizeSpan(smallSize.dp2px()), countStr.length, countFormat.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spanStr
    }


}
