/*
 * Holds a top discount button's type and info text, parcels both strings in that order, and
 * renders the info text followed by a small arrow icon. Creator reads the two strings back in the
 * same order they are written.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan

import com.ca.jalvabex.customer.R

data class TopDiscountButtonBean(
    val type: String?,
    val info: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(info)
    }

    fun getButtonInfo(context: Context): SpannableString {
        // The trailing em space is a placeholder that the image span covers. With null info, the
        // result holds just the arrow.
        val s = SpannableString("${info.orEmpty()}\u2003")
        val imageSpan = CustomImageSpan(context, R.drawable.common_icon_arrow_right_brown, dp2px(8), dp2px(8))
        // Spanning only the last character puts the 8 dp arrow right after the text.
        s.setSpan(imageSpan, s.length - 1, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return s
    }

    class Creator : Parcelable.Creator<TopDiscountButtonBean> {
        override fun createFromParcel(parcel: Parcel): TopDiscountButtonBean {
            return TopDiscountButtonBean(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TopDiscountButtonBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopDiscountButtonBean> = Creator()
    }
}
