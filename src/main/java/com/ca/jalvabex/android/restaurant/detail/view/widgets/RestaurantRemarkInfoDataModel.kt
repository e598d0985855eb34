/*
 * Holds the remark card and popup data for a restaurant detail screen, plus an optional bulk
 * entity, so they can be passed in a Bundle or Intent as one Parcelable. isShowAddressMore decides
 * from the popup data alone whether the "more" entry has anything to show. writeToParcel and
 * CREATOR write and read the three fields by position, so both must keep the same order.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.os.Parcel
import android.os.Parcelable

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank

import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantInfoEntity.RemarkCardInfo
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantIdentityEntity.RemarkPopupInfo
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBulkEntity

data class RestaurantRemarkInfoDataModel(
    val remarkCardInfo: RemarkCardInfo?,
    val remarkPopupInfo: RemarkPopupInfo?,
    var bulk: RestaurantBulkEntity? = null
) : Parcelable {

    /**
     * True only when the popup title passes isNotNullOrEmptyOrBlank and the item list is non-null
     * with at least one entry; a null popup yields null before "== true", so the result is false.
     */
    fun isShowAddressMore() =
        isNotNullOrEmptyOrBlank(remarkPopupInfo?.remarkTitle) &&
                remarkPopupInfo?.remarkItemInfoList?.isNotEmpty() == true


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written in constructor order: card, popup, bulk; createFromParcel reads them back
        // positionally in this same sequence.
        parcel.writeParcelable(remarkCardInfo, flags)
        parcel.writeParcelable(remarkPopupInfo, flags)
        parcel.writeParcelable(bulk, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestaurantRemarkInfoDataModel> {
        override fun createFromParcel(parcel: Parcel): RestaurantRemarkInfoDataModel {
            // The three reads map to remarkCardInfo, remarkPopupInfo and bulk in that order, each
            // with this class's class loader.
            return RestaurantRemarkInfoDataModel(
                parcel.readParcelable(RestaurantRemarkInfoDataModel::class.java.classLoader),
                parcel.readParcelable(RestaurantRemarkInfoDataModel::class.java.classLoader),
                parcel.readParcelable(RestaurantRemarkInfoDataModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<RestaurantRemarkInfoDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
