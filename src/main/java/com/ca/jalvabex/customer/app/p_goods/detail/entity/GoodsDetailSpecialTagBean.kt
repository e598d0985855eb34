/*
 * Holds one special tag of a goods detail (type, name, icon and description) and passes it between
 * Android components as a Parcelable. The icon path becomes a full image url only on request.
 * createFromParcel must read fields in the exact order writeToParcel writes them.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.entity

import android.os.Parcel
import android.os.Parcelable

import ca.jalvabex.common.utils.Utils

data class GoodsDetailSpecialTagBean(
    val type: Int?,//标签类型
    val name: String?,//标签名称
    val iconUrl: String?,//图标url
    val desc: String?//标签描述
) : Parcelable {

    /**
     * Passes the raw iconUrl, which may be null, to Utils.assembleImageUrl on every call; the
     * result is not cached.
     */
    fun getSpecialIconUrl(): String {
        return Utils.assembleImageUrl(iconUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a missing type, otherwise 1 is followed by the value
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(type)
        }
        dest.writeString(name)
        dest.writeString(iconUrl)
        dest.writeString(desc)
    }

    companion object CREATOR : Parcelable.Creator<GoodsDetailSpecialTagBean> {
        override fun createFromParcel(parcel: Parcel): GoodsDetailSpecialTagBean {
            // Reads the presence flag first and reads type only when the flag is not 0, then reads
            // name, iconUrl and desc in their written order.
            return GoodsDetailSpecialTagBean(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GoodsDetailSpecialTagBean?> {
            return arrayOfNulls(size)
        }
    }
}
