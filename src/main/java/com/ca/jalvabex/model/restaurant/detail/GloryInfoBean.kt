/*
 * Holds one honour entry for the restaurant introduction, and derives which of three display kinds
 * it is by comparing gloryType with the constants in the companion. The derived flags are computed
 * on each read and are not written to the Parcel. Only the three strings are.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 店铺详情简介里的荣誉信息
 *
 * gloryType 决定展示方式：隐私包装（图标加文案）、必吃榜（图片）、普通榜单（文案）。
 * 服务端取值树中没有记载，这里选定为 "PRIVACY_PACKAGING"、"MUST_EAT"、"NORMAL_RANKING"。
 */
data class GloryInfoBean(
    @SerializedName("gloryType")
    val gloryType: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("desc")
    val desc: String? = null
) : Parcelable {

    /**
     * Exact, case-sensitive match. A null gloryType or a value such as "must_eat" leaves all three
     * flags false, so isShowRestaurantDetailGlory is false too.
     */
    val isPrivacyPackaging: Boolean
        get() = gloryType == TYPE_PRIVACY_PACKAGING

    val isMustEat: Boolean
        get() = gloryType == TYPE_MUST_EAT

    val isNormalRanking: Boolean
        get() = gloryType == TYPE_NORMAL_RANKING

    /**
     * 只有这三种荣誉会展示。
     */
    val isShowRestaurantDetailGlory: Boolean
        get() = isPrivacyPackaging || isMustEat || isNormalRanking

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gloryType)
        parcel.writeString(title)
        parcel.writeString(desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GloryInfoBean> {
        /**
         * The constants sit in the companion named CREATOR, so outside code reaches them as
         * GloryInfoBean.TYPE_MUST_EAT and so on.
         */
        const val TYPE_PRIVACY_PACKAGING = "PRIVACY_PACKAGING"
        const val TYPE_MUST_EAT = "MUST_EAT"
        const val TYPE_NORMAL_RANKING = "NORMAL_RANKING"

        override fun createFromParcel(parcel: Parcel): GloryInfoBean {
            return GloryInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<GloryInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
