/*
 * Carries one message-center list entry and makes it Parcelable. Fields go into and come out of
 * the parcel in one fixed order. readStatus is stored as a presence marker followed by its value,
 * and country is required to be non-null.
 */
package com.ca.jalvabex.model.message

import android.os.Parcel
import android.os.Parcelable

/**
 * 类描述: 消息中心列表的item
 */
data class MessageListItemBean(
    val id: String?,
    val title: String?,
    val content: String?,
    val icon: String?,
    val link: String?,
    val commentId: String?,
    val createdAt: String?,
    val readStatus: Int?,
    val messageType: String?,
    val timeStr: String?,
    val country: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(icon)
        parcel.writeString(link)
        parcel.writeString(commentId)
        parcel.writeString(createdAt)
        // 0 表示 null，否则先写 1 再写值
        parcel.writeInt(if (readStatus == null) 0 else {
            // The if is evaluated before the outer writeInt runs, so this marker lands first and
            // the outer call then writes the value. readStatus 5 yields the ints 1 then 5, and
            // null yields a single 0.
            parcel.writeInt(1)
            readStatus
        })
        parcel.writeString(messageType)
        parcel.writeString(timeStr)
        parcel.writeString(country)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageListItemBean> {
        override fun createFromParcel(parcel: Parcel): MessageListItemBean {
            // Mirrors the write order. The second int is read only when the marker is non-zero,
            // and country is forced non-null with !!, which throws if the parcel held null there.
            return MessageListItemBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MessageListItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
