package com.ca.jalvabex.customer.app.restaurantdetail.module

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.model.restaurant.evaluate.EvaluateFilterBean
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean

/**
 * 菜品评价明细
 */
@Suppress("UNCHECKED_CAST")
data class GoodsDetailEvaluateCardBean(
    val total: Int?,
    val reviewInfoVos: List<RestaurantEvaluateBean.ReviewInfoVosDTO>?,
    val categories: List<EvaluateFilterBean>?,
    // Whether the user's membership is open; the goods pages pass it on to the reviews page.
    val vipOpen: Boolean? = null,
    ) : Parcelable {
    /**
     * Fields are read in the same order writeToParcel writes them: total, reviewInfoVos,
     * categories, then vipOpen. The first three are each preceded by a 0/1 presence flag; vipOpen
     * is written as a value, so null stays null. A null list reads back as null, and an empty list
     * reads back as an empty list.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        kotlin.run {
            val hasValue = parcel.readInt()
            if (hasValue == 0) {
                null
            } else {
                // A list's size comes right after its flag. For example, two reviews are written
                // as 1, 2, then the two parcelables.
                val size = parcel.readInt()
                val items = ArrayList<RestaurantEvaluateBean.ReviewInfoVosDTO?>(size)
                for (i in 0 until size) {
                    items += parcel.readParcelable<RestaurantEvaluateBean.ReviewInfoVosDTO>(
                        GoodsDetailEvaluateCardBean::class.java.classLoader
                    )
                }
                items as List<RestaurantEvaluateBean.ReviewInfoVosDTO>
            }
        },
        kotlin.run {
            val hasValue = parcel.readInt()
            if (hasValue == 0) {
                null
            } else {
                val size = parcel.readInt()
                val items = ArrayList<EvaluateFilterBean?>(size)
                for (i in 0 until size) {
                    items += parcel.readParcelable<EvaluateFilterBean>(
                        GoodsDetailEvaluateCardBean::class.java.classLoader
                    )
                }
                items as List<EvaluateFilterBean>
            }
        },
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (total == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The value follows its flag, so a zero total is written as 1, 0 and reads back as
                // 0, not null.
                writeInt(total)
            }

            if (reviewInfoVos == null) {
                writeInt(0)
            } else {
                writeInt(1)
                val size = reviewInfoVos.size
                writeInt(size)
                for (i in 0 until size) {
                    writeParcelable(reviewInfoVos[i], flags)
                }
            }

            if (categories == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The same flag, size, items layout as reviewInfoVos, so the constructor can reuse
                // its read pattern.
                val size = categories.size
                writeInt(size)
                for (i in 0 until size) {
                    writeParcelable(categories[i], flags)
                }
            }
            writeValue(vipOpen)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoodsDetailEvaluateCardBean> {
        override fun createFromParcel(parcel: Parcel): GoodsDetailEvaluateCardBean {
            return GoodsDetailEvaluateCardBean(parcel)
        }

        override fun newArray(size: Int): Array<GoodsDetailEvaluateCardBean?> {
            return arrayOfNulls(size)
        }
    }

}
