package com.ca.jalvabex.model.good

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 菜品状态不可点实体类
 */
data class GoodsDetailStatusInfoEntity(
    /**
     * 状态码：53售罄，54可添加购物车
     */
    @SerializedName("goodsStatus")
    private val _goodsStatus: Int?,
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("title")
    val title: String?
) : Parcelable {

    /**
     * A missing status reads as 0, which matches neither 53 nor 54.
     */
    fun getGoodsStatus(): Int = _goodsStatus ?: 0

    fun isSelOut(): Boolean = _goodsStatus == 53

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading flag marks whether the status code follows.
        if (_goodsStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(_goodsStatus)
        }
        dest.writeString(desc)
        dest.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<GoodsDetailStatusInfoEntity> {
        override fun createFromParcel(parcel: Parcel): GoodsDetailStatusInfoEntity {
            // Arguments are evaluated left to right, in the order writeToParcel wrote them.
            return GoodsDetailStatusInfoEntity(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GoodsDetailStatusInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
