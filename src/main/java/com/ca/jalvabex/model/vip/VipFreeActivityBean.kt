package com.ca.jalvabex.model.vip

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The members' free activity shown at the top of the benefits on the "mine" page: a title and up to
 * two entries, each a description with an icon, and the link the card opens.
 */
data class VipFreeActivityBean(
    @SerializedName("title")
    val title: String?,
    @SerializedName("infos")
    val infos: List<Info?>?,
    @SerializedName("link")
    val link: String? = null,
) : Parcelable {

    data class Info(
        @SerializedName("desc")
        val desc: String?,
        @SerializedName("icon")
        val icon: String?,
    )

    override fun describeContents(): Int = 0

    /**
     * The title, then a 0/1 flag for the list, its size, and a 0/1 flag before each entry's two
     * strings, then the link; [CREATOR] reads them back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        if (infos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(infos.size)
            for (info in infos) {
                if (info == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeString(info.desc)
                    dest.writeString(info.icon)
                }
            }
        }
        dest.writeString(link)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipFreeActivityBean> = object : Parcelable.Creator<VipFreeActivityBean> {
            override fun createFromParcel(parcel: Parcel): VipFreeActivityBean {
                val title = parcel.readString()
                val infos = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    (0 until size).map {
                        if (parcel.readInt() == 0) null else Info(parcel.readString(), parcel.readString())
                    }
                }
                val link = parcel.readString()
                return VipFreeActivityBean(title, infos, link)
            }

            override fun newArray(size: Int): Array<VipFreeActivityBean?> = arrayOfNulls(size)
        }
    }
}
