/*
 * Describes one shipping type of a store together with its tag, status and popup, as Gson reads it
 * from JSON and as it passes between components as a Parcelable. The server key restaurantsStatus
 * maps to statusEntity. desc is the only var, so it can be rewritten in place after parsing.
 * Because it is a constructor property, a rewrite also changes equals and hashCode. Parceling
 * writes the Int, four strings and three nested Parcelables, and the Parcel constructor reads them
 * back in exactly that order.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantStatusEntity
import com.google.gson.annotations.SerializedName

/**
 * 店铺支持的一种配送方式（外卖、自取、团餐……）及其说明、状态
 *
 * @param shippingType 配送方式；0 为自取，desc 里的 "&distance&" 会被替换成距离
 * @param desc 配送方式说明，可被改写（自取时按 originDesc 填入距离）
 * @param title 配送方式名称
 * @param topDesc 配送方式的顶部说明
 * @param originDesc 未替换距离的原始说明
 * @param shippingTypeTag 配送方式上的角标
 * @param statusEntity 该配送方式下的店铺状态
 * @param popUpInfo 该配送方式下的店铺状态弹窗
 */
data class ShippingTypeDocsBean(
    @SerializedName("shippingType")
    val shippingType: Int = 0,
    @SerializedName("desc")
    var desc: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("topDesc")
    val topDesc: String? = null,
    @SerializedName("originDesc")
    val originDesc: String? = null,
    @SerializedName("shippingTypeTag")
    val shippingTypeTag: ShippingTypeTagBean? = null,
    @SerializedName("restaurantsStatus")
    val statusEntity: RestaurantStatusEntity? = null,
    @SerializedName("popUpInfo")
    val popUpInfo: RestaurantDetailPopupInfoBean? = null
) : Parcelable {

    /**
     * Each nested object is read with its own class loader, and a null written by writeParcelable
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ShippingTypeTagBean::class.java.classLoader),
        parcel.readParcelable(RestaurantStatusEntity::class.java.classLoader),
        parcel.readParcelable(RestaurantDetailPopupInfoBean::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(shippingType)
        parcel.writeString(desc)
        parcel.writeString(title)
        parcel.writeString(topDesc)
        parcel.writeString(originDesc)
        // Passing flags on gives the nested objects the same write flags as this one.
        parcel.writeParcelable(shippingTypeTag, flags)
        parcel.writeParcelable(statusEntity, flags)
        parcel.writeParcelable(popUpInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * 配送方式上的角标，isEnable 为 true 时展示 title
     */
    data class ShippingTypeTagBean(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("enable")
        val isEnable: Boolean = false
    ) : Parcelable {

        /**
         * The Boolean travels as one byte: true writes 1, false writes 0, and any non-zero byte
         * reads as true.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readByte() != 0.toByte()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeByte(if (isEnable) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ShippingTypeTagBean> {
            override fun createFromParcel(parcel: Parcel): ShippingTypeTagBean {
                return ShippingTypeTagBean(parcel)
            }

            override fun newArray(size: Int): Array<ShippingTypeTagBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The outer class and the nested class each have their own companion named CREATOR, and
     * readParcelable finds each creator under that name.
     */
    companion object CREATOR : Parcelable.Creator<ShippingTypeDocsBean> {
        override fun createFromParcel(parcel: Parcel): ShippingTypeDocsBean {
            return ShippingTypeDocsBean(parcel)
        }

        override fun newArray(size: Int): Array<ShippingTypeDocsBean?> {
            return arrayOfNulls(size)
        }
    }
}
