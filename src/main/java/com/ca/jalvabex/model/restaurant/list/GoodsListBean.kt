/*
 * A goods list item holds display strings plus an optional restaurant info and two optional style
 * tags, and is passed between Android components as a Parcelable. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them. Each nullable nested object is preceded
 * by an int flag: 0 means null, 1 means the object's own fields follow. The CREATOR companions are
 * what Android calls to rebuild instances and typed arrays.
 */
package com.ca.jalvabex.model.restaurant.list

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import kotlinx.parcelize.parcelableCreator

data class GoodsListBean(
    val photo: String? = null,  //商品图片
    val name: String? = null,            //商品名称
    val goodOffStr: String? = null,        //折扣title
    val currency: String? = null,       //货币符号
    val price: String? = null,       //商品价格
    val dashPrice: String? = null,    //划线价格
    val gTraceId: String? = null,
    val goodsId: String? = null,
    val restaurantInfo: RestaurantInfoBean? = null,
    val recommendedDesc: String? = null,
    val estimatedPrice: String? = null,
    val leftTopTag: StyleTagsBean? = null,
    val rightBottomTag: StyleTagsBean? = null,
    val priceTitle: String? = null,
    val activityTag: String? = null,
    val boughtInfo: String? = null,      //已购信息（如购买时间）
    ) :
    Parcelable {

    /**
     * Reads must match writeToParcel position by position. For example, the int read before
     * restaurantInfo decides whether the next two strings belong to RestaurantInfoBean or to
     * recommendedDesc. Adding a field needs the read and the write inserted at the same spot.
     */
    constructor(parcel: Parcel) : this(

        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else RestaurantInfoBean.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<StyleTagsBean>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<StyleTagsBean>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(photo)
        parcel.writeString(name)
        parcel.writeString(goodOffStr)
        parcel.writeString(currency)
        parcel.writeString(price)
        parcel.writeString(dashPrice)
        parcel.writeString(gTraceId)
        parcel.writeString(goodsId)
        // A flag of 0 writes nothing more for this field. A flag of 1 is followed directly by the
        // nested bean's fields, as the constructor expects.
        if (restaurantInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            restaurantInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(recommendedDesc)
        parcel.writeString(estimatedPrice)
        if (leftTopTag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The constructor reads this back through parcelableCreator<StyleTagsBean>(), so both
            // sides depend on StyleTagsBean's own parcel layout.
            leftTopTag.writeToParcel(parcel, flags)
        }
        if (rightBottomTag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rightBottomTag.writeToParcel(parcel, flags)
        }
        parcel.writeString(priceTitle)
        parcel.writeString(activityTag)
        parcel.writeString(boughtInfo)
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written as two strings, shippingType then restaurantId, with no null flag of its own; the
     * outer bean writes that flag.
     */
    data class RestaurantInfoBean(
        val shippingType: String? = null,
        val restaurantId: String? = null
    ) : Parcelable {

        constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(shippingType)
            parcel.writeString(restaurantId)
        }

        companion object CREATOR : Parcelable.Creator<RestaurantInfoBean> {
            override fun createFromParcel(parcel: Parcel): RestaurantInfoBean {
                return RestaurantInfoBean(parcel)
            }

            override fun newArray(size: Int): Array<RestaurantInfoBean?> {
                return arrayOfNulls(size)
            }
        }


    }

    /**
     * newArray returns an array of nulls of the requested size, for Parcel to fill.
     */
    companion object CREATOR : Parcelable.Creator<GoodsListBean> {
        override fun createFromParcel(parcel: Parcel): GoodsListBean {
            return GoodsListBean(parcel)
        }

        override fun newArray(size: Int): Array<GoodsListBean?> {
            return arrayOfNulls(size)
        }
    }

}
