package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * 订单详情地图上的提醒（跑马灯）
 */
data class OrderDetailAlarmInfoBean(
    /*支持 html 格式*/
    val content: String?,
    /*跟踪按钮链接，为空时不展示按钮*/
    val questionMarkFtLink: String?,
    /*手机号保护提醒*/
    val isMobileProtection: Boolean = false,
    /*隐私包装提醒*/
    val isPrivacyPackaging: Boolean = false,
    /*跟踪按钮打开的说明标题*/
    val title: String? = null
) : Parcelable {

    // Field order here is the parcel format; createFromParcel reads in the same order. Nullable
    // non-String values carry a leading 0 (null) / 1 (present) flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(questionMarkFtLink)
        parcel.writeInt(if (isMobileProtection) 1 else 0)
        parcel.writeInt(if (isPrivacyPackaging) 1 else 0)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDetailAlarmInfoBean> {
        override fun createFromParcel(parcel: Parcel): OrderDetailAlarmInfoBean {
            return OrderDetailAlarmInfoBean(
                content = parcel.readString(),
                questionMarkFtLink = parcel.readString(),
                isMobileProtection = parcel.readInt() != 0,
                isPrivacyPackaging = parcel.readInt() != 0,
                title = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderDetailAlarmInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
