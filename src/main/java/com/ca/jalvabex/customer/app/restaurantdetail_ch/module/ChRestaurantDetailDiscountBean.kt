/*
 * Carries the discount-related state of a restaurant detail page and passes it between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must walk the fields in
 * the same order. The cart id, ETA text and points are written as strings. Bulk, notice and remark
 * card go through writeParcelable. The other nested beans get an int flag, 1 when present and 0
 * when null, followed by the bean's own output only when it is present.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

import android.os.Parcel
import android.os.Parcelable

import ca.jalvabex.common.ktx.isHaveValue

import com.ca.jalvabex.model.restaurant.detail.MiliInfoDtoBean
import com.ca.jalvabex.model.restaurant.detail.PointsInfoDtoBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBulkEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantIdentityEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantInfoEntity

class ChRestaurantDetailDiscountBean(
    var cartId: String? = null,
    var bulk: RestaurantBulkEntity? = null,
    var noticeInfo:RestaurantIdentityEntity.RemarkCardPopupInfo? = null,
    var remarkCard: RestaurantInfoEntity.RemarkCardInfo? = null,
    var etaTimeStr: String?,  // etaTime,
    var discountInfo: RestaurantDiscountEntity? = null,
    var productActivityInfo: ProductActivityInfoBean? = null,
    val points: String? = null, //积分获取数
    val pointsInfoDto: PointsInfoDtoBean? = null,
    val miliInfoDto: MiliInfoDtoBean? = null,
) :Parcelable{

    /**
     * Delegates to isHaveValue on bulk's sn. A null bulk passes null, so the result then depends
     * on how isHaveValue treats null.
     */
    fun isBulkRestaurant(): Boolean {
        return isHaveValue(bulk?.sn)
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cartId)
        // writeParcelable records the class with the object, so the reader needs a class loader
        // that can find these entity classes, which is why createFromParcel passes one.
        dest.writeParcelable(bulk,flags)
        dest.writeParcelable(noticeInfo,flags)
        dest.writeParcelable(remarkCard,flags)
        dest.writeString(etaTimeStr)
        // The presence flag tells the reader whether to call the creator. Writing nothing for null
        // without a flag would shift every later field out of place.
        discountInfo?.let{
            dest.writeInt(1)
            it.writeToParcel(dest,flags)
        }?:run {
            dest.writeInt(0)
        }
        productActivityInfo?.let{
            dest.writeInt(1)
            it.writeToParcel(dest,flags)
        }?:run {
            dest.writeInt(0)
        }
        dest.writeString(points)
        pointsInfoDto?.let {
            dest.writeInt(1)
            it.writeToParcel(dest,flags)
        }?:run {
            dest.writeInt(0)
        }
        miliInfoDto?.let {
            dest.writeInt(1)
            it.writeToParcel(dest,flags)
        }?:run {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ChRestaurantDetailDiscountBean> {
        override fun createFromParcel(parcel: Parcel): ChRestaurantDetailDiscountBean {
            // Arguments are positional and mirror the write order exactly. Swapping the discount
            // and activity blocks on one side only would make RestaurantDiscountEntity parse the
            // activity bytes.
            return ChRestaurantDetailDiscountBean(
                parcel.readString(),
                parcel.readParcelable(ChRestaurantDetailDiscountBean::class.java.classLoader),
                parcel.readParcelable(ChRestaurantDetailDiscountBean::class.java.classLoader),
                parcel.readParcelable(ChRestaurantDetailDiscountBean::class.java.classLoader),
                parcel.readString(),
                if (parcel.readInt() ==0) {
                    null
                } else {
                    // Reached only after a flag of 1. The entity's creator must consume exactly
                    // what its writeToParcel produced, or the points string read next is
                    // misaligned.
                    RestaurantDiscountEntity.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() ==0) {
                    null
                } else {
                    ProductActivityInfoBean.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                if (parcel.readInt() ==0) {
                    null
                } else {
                    PointsInfoDtoBean.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() ==0) {
                    null
                } else {
                    MiliInfoDtoBean.CREATOR.createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<ChRestaurantDetailDiscountBean?> {
            return arrayOfNulls(size)
        }
    }
}
