package com.ca.jalvabex.model.good

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 加入购物车的相关信息
 */
data class GoodsAddCartInfoEntity(
    @SerializedName("addCartDesc")
    val addCartDesc: String?,
    @SerializedName("hasAttrs")
    private val _hasAttrs: Int?
) : Parcelable {

    /**
     * 商品是否有属性. Only the value 1 counts; null, 0 or any other number reads as false.
     */
    val hasAttributes: Boolean
        get() = _hasAttrs == 1

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(addCartDesc)
        // A leading flag marks whether hasAttrs follows, so null stays null.
        if (_hasAttrs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(_hasAttrs)
        }
    }

    companion object CREATOR : Parcelable.Creator<GoodsAddCartInfoEntity> {
        override fun createFromParcel(parcel: Parcel): GoodsAddCartInfoEntity {
            return GoodsAddCartInfoEntity(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GoodsAddCartInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
