/*
 * Holds an order-info card made of a title and typed content items. It offers lookups for the
 * take-number item and a display list that leaves out take-number and mobile-protection items.
 * Individual list entries may be null, so the parcel form writes a flag for each item as well as
 * for the list itself.
 */
package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @Description 订单信息数据
 */
data class OrderDetailOrderInfoCardBean(
    // 标题
    val title: String?,
    // 内容列表
    @SerializedName("contentList")
    private val _contentList: List<OrderDetailCardItemBean?>?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<OrderDetailOrderInfoCardBean> {
        /**
         * The read order is title, list flag, size, then a flag and record for each item,
         * mirroring writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): OrderDetailOrderInfoCardBean {
            return OrderDetailOrderInfoCardBean(
                parcel.readString(), if (parcel.readInt() == 0) null else mutableListOf<OrderDetailCardItemBean?>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        // The per-item flag keeps null entries at their positions; for example,
                        // [A, null] is written as 1, 2, 1, A, 0 and read back as [A, null].
                        add(if (parcel.readInt() == 0) null else OrderDetailCardItemBean.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<OrderDetailOrderInfoCardBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 获取取餐号（标签: 值）
     */
    fun getTakeNumber(): String? {
        // find returns the first entry whose type matches. The result is null when the list is
        // null or nothing matches.
        val takeNumberItem = _contentList?.find { it?.type == OrderDetailInfoType.TAKE_NUMBER.type }
        // For example, label "Pickup" with name "A12" gives "Pickup: A12". A null label or name is
        // inserted by the string template as the text "null".
        return takeNumberItem?.let { "${it.label}: ${it.name}" }
    }

    /**
     * 获取取餐号的值（不包含标签）
     */
    fun getTakeNumberValue(): String? {
        // This is the same first-match lookup as getTakeNumber, but it returns only the name.
        return _contentList?.find { it?.type == OrderDetailInfoType.TAKE_NUMBER.type }?.name
    }

    /**
     * 获取取餐号item
     */
    fun getTakeNumberItem(): OrderDetailCardItemBean? {
        return _contentList?.find { it?.type == OrderDetailInfoType.TAKE_NUMBER.type }
    }

    /**
     * 返回用于显示的列表（排除取餐号和号码保护字段）
     */
    fun getDisplayContentList(): List<OrderDetailCardItemBean>? {
        // Nulls are dropped first so the filter can read type directly. The result is null only
        // when the list is null, and it may be empty.
        return _contentList
            ?.filterNotNull()
            ?.filter {
                it.type != OrderDetailInfoType.TAKE_NUMBER.type &&
                        it.type != OrderDetailInfoType.MOBILE_PROTECTION.type
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts a null title, and readString in createFromParcel restores it as
        // null.
        dest.writeString(title)
        if (_contentList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(_contentList.size)
            for (item in _contentList) {
                if (item == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    item.writeToParcel(dest, flags)
                }
            }
        }
    }
}
