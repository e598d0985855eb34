/*
 * Carries a restaurant detail payload (cart id, bulk info, notices, remark card, ETA text,
 * discount and product activity data, points data and shipping type) and lets Android pass it
 * between components as a Parcelable. writeToParcel and Creator.createFromParcel are a matched
 * pair over one fixed field order. Any field that is added, removed or moved must change in both
 * at the same position. isBulkRestaurant and getSn both read the sn of bulk.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBulkEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantIdentityEntity.RemarkCardPopupInfo
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantInfoEntity.RemarkCardInfo
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.ProductActivityInfoBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDiscountEntity
import com.ca.jalvabex.model.isNotNullOrEmptyOrBlank

/**
 * Every property defaults to null, so an empty instance parcels as three null strings and nine 0
 * flags.
 */
data class ChRestaurantDetailDiscountBean(
    // 购物车id
    var cartId: String? = null,
    // 团餐信息
    var bulk: RestaurantBulkEntity? = null,
    var noticeInfo: RemarkCardPopupInfo? = null,
    // 餐馆备注卡
    var remarkCard: RemarkCardInfo? = null,
    // 餐馆配送ETA
    var etaTimeStr: String? = null,
    // 餐馆优惠活动相关信息
    var discountInfo: RestaurantDiscountEntity? = null,
    // 商品活动相关信息
    var productActivityInfo: ProductActivityInfoBean? = null,
    val points: String? = null,
    val pointsInfoDto: PointsInfoDtoBean? = null,
    val miliInfoDto: MiliInfoDtoBean? = null,
    val pointsBanner: RestaurantDetailStorePointsBannerBean? = null,
    // 配送类型
    val shippingTypeInfo: ShippingTypeInfoBean? = null,
) : Parcelable {

    /**
     * True only when bulk exists and its sn is non-null and passes isNotNullOrEmptyOrBlank; for
     * example, bulk = null gives false without the check being called.
     */
    fun isBulkRestaurant(): Boolean {
        val sn = bulk?.sn
        return sn != null && sn.isNotNullOrEmptyOrBlank()
    }

    /**
     * Returns bulk's sn as is, or null when bulk is null; unlike isBulkRestaurant, it applies no
     * content check.
     */
    fun getSn(): String? {
        return bulk?.sn
    }

    class Creator : Parcelable.Creator<ChRestaurantDetailDiscountBean> {
        /**
         * Reads in exactly the order writeToParcel writes. Each nested object is preceded by an
         * int flag: 0 means null, and any other value means an object follows and is read by that
         * type's own CREATOR.
         */
        override fun createFromParcel(parcel: Parcel) =
            ChRestaurantDetailDiscountBean(
                parcel.readString(),
                if (parcel.readInt() == 0) null else RestaurantBulkEntity.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else RemarkCardPopupInfo.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else RemarkCardInfo.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readString(),
                if (parcel.readInt() == 0) null else RestaurantDiscountEntity.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else ProductActivityInfoBean.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PointsInfoDtoBean.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else MiliInfoDtoBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else RestaurantDetailStorePointsBannerBean.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else ShippingTypeInfoBean.CREATOR.createFromParcel(parcel),
            )

        /**
         * Used by the framework to build typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int) =
            Array<ChRestaurantDetailDiscountBean?>(
                size
            ) { null }
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Strings are written without a flag because Parcel.writeString records null itself and
        // readString gives it back.
        dest.writeString(cartId)
        // For each nested object, write 1 and then its own data, or only 0 when it is null,
        // matching the flag test in createFromParcel.
        if (bulk == null) dest.writeInt(0) else {
            dest.writeInt(1); bulk?.writeToParcel(dest, flags)
        }
        if (noticeInfo == null) dest.writeInt(0)
        else {
            dest.writeInt(1); noticeInfo?.writeToParcel(
                dest,
                flags
            )
        }
        if (remarkCard == null) dest.writeInt(0)
        else {
            dest.writeInt(1); remarkCard?.writeToParcel(
                dest,
                flags
            )
        }
        dest.writeString(etaTimeStr)
        if (discountInfo == null) dest.writeInt(0)
        else {
            dest.writeInt(1); discountInfo?.writeToParcel(
                dest,
                flags
            )
        }
        if (productActivityInfo == null) dest.writeInt(0)
        else {
            dest.writeInt(1); productActivityInfo?.writeToParcel(
                dest,
                flags
            )
        }
        dest.writeString(points)
        if (pointsInfoDto == null) dest.writeInt(0)
        else {
            dest.writeInt(1); pointsInfoDto?.writeToParcel(
                dest,
                flags
            )
        }
        if (miliInfoDto == null) dest.writeInt(0)
        else {
            dest.writeInt(1); miliInfoDto?.writeToParcel(
                dest,
                flags
            )
        }
        if (pointsBanner == null) dest.writeInt(0)
        else {
            dest.writeInt(1); pointsBanner?.writeToParcel(
                dest,
                flags
            )
        }
        // Last field written and last read in createFromParcel, so a new field appended here must
        // be appended there too.
        if (shippingTypeInfo == null) dest.writeInt(0)
        else {
            dest.writeInt(1); shippingTypeInfo?.writeToParcel(
                dest,
                flags
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChRestaurantDetailDiscountBean> = Creator()
    }
}
