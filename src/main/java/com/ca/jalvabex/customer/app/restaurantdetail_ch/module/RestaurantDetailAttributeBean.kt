/*
 * Carries the extra attributes of a restaurant detail (cart id, discount, bulk, notice and remark
 * cards, ETA text, activity and points data) so they can be passed through an Android Parcel. The
 * secondary constructor reads the values back in exactly the order writeToParcel writes them, so
 * any change to one side must be made to the other. Some nested values go through
 * writeParcelable/readParcelable, which handle null themselves. The discountInfoV2,
 * productActivityInfo and pointsInfoDto fields are written inline after a 0/1 presence int.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.customer.app.p_restaurant.common.model.PointsInfoDtoBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBulkEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantDiscountInfoEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantIdentityEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantInfoEntity

/**
 * etaTimeStr has no default value, so every caller must pass it, even if only as null.
 */
class RestaurantDetailAttributeBean(
    var cartId: String? = null,
    var discountInfo: RestaurantDiscountInfoEntity? = null,
    var bulk: RestaurantBulkEntity? = null,
    var noticeInfo: RestaurantIdentityEntity.RemarkCardPopupInfo? = null,
    var remarkCard: RestaurantInfoEntity.RemarkCardInfo? = null,
    var etaTimeStr: String?,
    var discountInfoV2: RestaurantDiscountEntity? = null,
    var productActivityInfo: ProductActivityInfoBean? = null,
    val points: String? = null,
    val pointsInfoDto: PointsInfoDtoBean? = null
) : Parcelable {
    /**
     * Position matters here. Swapping two reads, or reading a field that writeToParcel skips,
     * shifts every later value. readParcelable uses this class's loader to resolve the nested
     * class names.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(RestaurantDetailAttributeBean::class.java.classLoader),
        parcel.readParcelable(RestaurantDetailAttributeBean::class.java.classLoader),
        parcel.readParcelable(RestaurantDetailAttributeBean::class.java.classLoader),
        parcel.readParcelable(RestaurantDetailAttributeBean::class.java.classLoader),
        parcel.readString(),
        if (parcel.readInt() == 0) null else RestaurantDiscountEntity.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ProductActivityInfoBean.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else PointsInfoDtoBean.createFromParcel(parcel)
    )

    /**
     * For each inline field, a null writes only 0, and the reader then skips that creator. A
     * non-null value writes 1 and then the object's own fields. For example, a null
     * productActivityInfo adds a single int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cartId)
        parcel.writeParcelable(discountInfo, flags)
        parcel.writeParcelable(bulk, flags)
        parcel.writeParcelable(noticeInfo, flags)
        parcel.writeParcelable(remarkCard, flags)
        parcel.writeString(etaTimeStr)
        if (discountInfoV2 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            discountInfoV2!!.writeToParcel(parcel, flags)
        }
        if (productActivityInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            productActivityInfo!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(points)
        if (pointsInfoDto == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pointsInfoDto!!.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0, so no special contents such as file descriptors are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR when it rebuilds the bean from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<RestaurantDetailAttributeBean> {
        override fun createFromParcel(parcel: Parcel): RestaurantDetailAttributeBean {
            return RestaurantDetailAttributeBean(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantDetailAttributeBean?> {
            return arrayOfNulls(size)
        }
    }
}
