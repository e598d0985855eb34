/*
 * Carries the email binding bar for the order page, made of title texts plus a nested prompt
 * description, through an Android Parcel. The constructor reads the three strings and then desc in
 * the order writeToParcel writes them.
 */
package com.ca.jalvabex.customer.app.p_order.create.model

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.app.order.model.PromptDescEntity

/**
 * 下单页邮箱绑定bar信息
 */
data class PreOrderEmailBindInfo(
    val title: String?,
    val subTitle: String?,
    val rightTitle: String?,
    val desc: PromptDescEntity?,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PreOrderEmailBindInfo> {
        override fun createFromParcel(parcel: Parcel): PreOrderEmailBindInfo {
            return PreOrderEmailBindInfo(parcel)
        }

        override fun newArray(size: Int): Array<PreOrderEmailBindInfo?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(PreOrderEmailBindInfo::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(rightTitle)
        // writeParcelable stores the class name before the contents and writes a null marker when
        // desc is null, which readParcelable turns back into null.
        parcel.writeParcelable(desc, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
