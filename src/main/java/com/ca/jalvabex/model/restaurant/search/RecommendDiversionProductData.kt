/*
 * Wraps one recommendation entry that may carry a life post, a group commodity, a takeaway
 * product, a takeaway merchant and a banner, each optional, plus a trace id. The Parcel
 * constructor and writeToParcel share one layout: for each nested object in declaration order
 * there is an int flag, followed by that object's own parcel data when the flag is 1, with traceId
 * written last.
 */
package com.ca.jalvabex.model.restaurant.search

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.model.common.MarketingAdsBannerDataModel
import kotlinx.parcelize.parcelableCreator

data class RecommendDiversionProductData(
    val lifePost: LocalLifePostDataBean?,
    val lifeProduct:RecommendGroupCommodityDataBean?,
    val takeawayProduct: RecommendTakeAwayProductDataBean?,
    val takeawayMerchant: MiniRestaurantItemBean?,
    val banner : MarketingAdsBannerDataModel?,
    val traceId : String?
) : Parcelable{
    /**
     * Each readInt consumes a presence flag and must come before the nested read it guards.
     * Example: with lifePost null and lifeProduct set, the parcel starts with 0, then 1 followed
     * by lifeProduct's data, so the reader yields null and then a commodity bean.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null
        else LocalLifePostDataBean.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null
        else RecommendGroupCommodityDataBean.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null
        else RecommendTakeAwayProductDataBean.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null
        else parcelableCreator<MiniRestaurantItemBean>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null
        else MarketingAdsBannerDataModel.CREATOR.createFromParcel(parcel),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Each nested object writes itself straight into the same parcel after its flag, so
        // reordering these blocks breaks the constructor's reads.
        if (lifePost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lifePost.writeToParcel(parcel, flags)
        }

        if (lifeProduct == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lifeProduct.writeToParcel(parcel, flags)
        }

        if (takeawayProduct == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            takeawayProduct.writeToParcel(parcel, flags)
        }

        if (takeawayMerchant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            takeawayMerchant.writeToParcel(parcel, flags)
        }

        if (banner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            banner.writeToParcel(parcel, flags)
        }


        parcel.writeString(traceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR acts as the static creator Android looks up, and newArray
     * returns null slots.
     */
    companion object CREATOR : Parcelable.Creator<RecommendDiversionProductData> {
        override fun createFromParcel(parcel: Parcel): RecommendDiversionProductData {
            return RecommendDiversionProductData(parcel)
        }

        override fun newArray(size: Int): Array<RecommendDiversionProductData?> {
            return arrayOfNulls(size)
        }
    }
}
