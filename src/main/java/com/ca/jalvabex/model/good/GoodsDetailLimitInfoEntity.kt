/*
 * Holds purchase limit and stock figures for a goods detail, read by Gson and passed as a
 * Parcelable. Nullable backing fields keep what was received, while the public getters fill in
 * defaults. writeToParcel writes each nullable Int as a 0/1 flag plus value and then both strings,
 * and createFromParcel reads them in that order, so the two must change together.
 */
package com.ca.jalvabex.model.good

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GoodsDetailLimitInfoEntity(
    @SerializedName("limit")
    private val _limit: Int?,
    @SerializedName("stock")
    private var _stock: Int?,
    @SerializedName("minCount")
    private val _minCount: Int?,
    @SerializedName("totalStock")
    private val _totalStock: Int?,
    val stockText: String?,
    val goodsLimitText: String?,
) : Parcelable {
    val limit: Int
        get() = _limit ?: 0

    /**
     * A missing stock reads as -1, which stays distinct from a real 0; limit and totalStock
     * default to 0, and minCount defaults to 1.
     */
    val stock: Int
        get() = _stock ?: -1

    /**
     * 修改普通库存
     */
    fun setStock(stock: Int) {
        _stock = stock
    }

    val minCount: Int
        get() = _minCount ?: 1

    val totalStock: Int
        get() = _totalStock ?: 0

    val stockInfo: String
        get() = stockText ?: ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (_limit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(_limit)
        }
        if (_stock == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // _stock is a var, so Kotlin cannot smart-cast it after the null check, and !! is
            // needed.
            dest.writeInt(_stock!!)
        }
        if (_minCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(_minCount)
        }
        if (_totalStock == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(_totalStock)
        }
        // writeString accepts null, so these strings need no presence flag.
        dest.writeString(stockText)
        dest.writeString(goodsLimitText)
    }

    companion object CREATOR : Parcelable.Creator<GoodsDetailLimitInfoEntity> {
        override fun createFromParcel(parcel: Parcel): GoodsDetailLimitInfoEntity {

            val limit = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val stock = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val minCount = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val totalStock = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }


            // The two readString calls run in argument order, which matches the write order:
            // stockText first, then goodsLimitText.
            return GoodsDetailLimitInfoEntity(
                limit,
                stock,
                minCount,
                totalStock,
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<GoodsDetailLimitInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
