/*
 * Carries a deals title (name, activity type, optional next activity time, optional icon) through
 * a Parcel. The strings encode null themselves, but the nullable Long is preceded by an int flag,
 * so createFromParcel must read the fields in the same order.
 */
package com.ca.jalvabex.model.good.home

import android.os.Parcel
import android.os.Parcelable

data class DailySpecialDealsTitleBean(
    val name: String?, // 名称
    val activityType: String?, // 活动类型
    val activityNextTime: Long?,
    val icon: String? = null // 标签图标（广告标题前的图片）
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DailySpecialDealsTitleBean> {
        override fun createFromParcel(parcel: Parcel): DailySpecialDealsTitleBean {
            return DailySpecialDealsTitleBean(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DailySpecialDealsTitleBean>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(activityType)
        // A null time writes only the 0 flag, and the reader then skips readLong.
        if (activityNextTime == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(activityNextTime)
        }
        parcel.writeString(icon)
    }

    override fun describeContents() = 0
}
