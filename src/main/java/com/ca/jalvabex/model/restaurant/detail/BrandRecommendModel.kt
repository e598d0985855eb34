/*
 * Implements Parcelable by hand for its single nullable shippingType, which is written with
 * writeValue and read back with readValue, so a null value survives the trip.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 切换配送方式后查询到的品牌推荐信息，交给 RestaurantBrandRecommendDialogFragment 展示
 *
 * @param shippingType 该推荐对应的配送方式；回来时用户已切走的配送方式不再弹窗
 */
data class BrandRecommendModel(
    @SerializedName("shippingType")
    val shippingType: Int? = null
) : Parcelable {

    /**
     * Java 调用方按 int 比较；缺省时返回 -1，不会与任何配送方式相等。
     */
    fun getShippingTypeCompat(): Int = shippingType ?: -1

    /**
     * Reads the one value in the order writeToParcel wrote it; the as? cast yields null, not an
     * exception, if the value is not an Int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(shippingType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the companion named CREATOR to rebuild the model from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<BrandRecommendModel> {
        override fun createFromParcel(parcel: Parcel): BrandRecommendModel {
            return BrandRecommendModel(parcel)
        }

        override fun newArray(size: Int): Array<BrandRecommendModel?> {
            return arrayOfNulls(size)
        }
    }
}
