/*
 * Describes one goods category in a restaurant's menu, with its goods ids and how many of its
 * goods are already in the cart, and parcels all eight constructor fields in a fixed order.
 * purchasedCount is a var in the primary constructor, so updating it changes equals and hashCode.
 * bgDrawableType sits in the class body, so it is neither parcelled nor compared. A restored
 * instance has it null.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 店铺商品分类
 *
 * @param id 分类 id；"-9" 是积分商品分类
 * @param name 分类名称
 * @param count 分类下的商品数
 * @param purchasedCount 购物车里该分类已加购的商品数
 * @param isShowCount 是否在分类上显示已加购数量
 * @param iconType 分类图标类型，决定分类名前的图标
 * @param goodsIdList 分类下的商品 id
 * @param ext 服务端透传的扩展参数，查询商品列表时原样带回
 */
data class GoodsCategoryBean(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("purchasedCount")
    var purchasedCount: Int = 0,
    @SerializedName("isShowCount")
    val isShowCount: Boolean = false,
    @SerializedName("iconType")
    val iconType: String? = null,
    @SerializedName("goodsIdList")
    val goodsIdList: List<String>? = null,
    @SerializedName("ext")
    val ext: String? = null
) : Parcelable {

    /**
     * 列表选中态背景：TYPE_SELECTED / TYPE_SELECTED_LAST / TYPE_SELECTED_NEXT / TYPE_OTHER，由分类列表设置
     */
    var bgDrawableType: String? = null

    /**
     * A null id read back becomes "", which keeps id non-null. isShowCount comes back true for any
     * non-zero byte, matching the 1 or 0 written below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(count)
        parcel.writeInt(purchasedCount)
        // Booleans have no direct write here, so the flag travels as one byte and must be read
        // back with readByte in the same position.
        parcel.writeByte(if (isShowCount) 1 else 0)
        parcel.writeString(iconType)
        parcel.writeStringList(goodsIdList)
        parcel.writeString(ext)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoodsCategoryBean> {
        override fun createFromParcel(parcel: Parcel): GoodsCategoryBean {
            return GoodsCategoryBean(parcel)
        }

        override fun newArray(size: Int): Array<GoodsCategoryBean?> {
            return arrayOfNulls(size)
        }
    }
}
