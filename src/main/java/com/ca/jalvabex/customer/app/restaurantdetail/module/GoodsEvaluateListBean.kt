/*
 * Parcelable page of goods reviews: the page number, whether another page follows, and the review
 * items. writeToParcel and the Parcel constructor must keep the same order, page then hasNext then
 * reviewInfoVos, with a 0/1 presence int before each, so a null field and a set field stay
 * distinct.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean

/**
 * 获取菜品明细的评论列表
 */
@Suppress("UNCHECKED_CAST")
data class GoodsEvaluateListBean(
    val page: Int?,
    val hasNext: Boolean?,
    val reviewInfoVos: List<RestaurantEvaluateBean.ReviewInfoVosDTO>?,

    ) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        kotlin.run {
            val hasValue = parcel.readInt()
            if (hasValue == 0) {
                null
            } else {
                // A size follows the flag. Three reviews are written as 1, 3 and then three
                // parcelables, and an empty list is written as 1, 0 and reads back empty rather
                // than null.
                val size = parcel.readInt()
                val items = ArrayList<RestaurantEvaluateBean.ReviewInfoVosDTO?>(size)
                for (i in 0 until size) {
                    // writeParcelable stores each item's class name, and this bean's class loader
                    // is used to resolve it.
                    items += parcel.readParcelable<RestaurantEvaluateBean.ReviewInfoVosDTO>(
                        GoodsEvaluateListBean::class.java.classLoader
                    )
                }
                items as List<RestaurantEvaluateBean.ReviewInfoVosDTO>
            }
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (page == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(page)
            }
            if (hasNext == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (hasNext == true) {
                    1
                } else {
                    0
                })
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
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoodsEvaluateListBean> {
        override fun createFromParcel(parcel: Parcel): GoodsEvaluateListBean {
            return GoodsEvaluateListBean(parcel)
        }

        override fun newArray(size: Int): Array<GoodsEvaluateListBean?> {
            return arrayOfNulls(size)
        }
    }

}
