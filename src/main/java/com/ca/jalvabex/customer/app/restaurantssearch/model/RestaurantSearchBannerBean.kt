package com.ca.jalvabex.customer.app.restaurantssearch.model

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsSearchGoodsResultBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantInStoreBannerModel

data class RestaurantSearchBannerBean(var fanDealsSearchGoodsBannerModel: LandingFanDealsSearchGoodsResultBean? = null,
                                      var restaurantInStoreBannerModel: RestaurantInStoreBannerModel? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantSearchBannerBean> = Creator()
    }

    class Creator : Parcelable.Creator<RestaurantSearchBannerBean> {
        /**
         * Each nested model is preceded by an int flag. 0 means null and nothing follows; 1 means
         * that model's own fields follow. Read the flag before calling the model's CREATOR.
         */
        override fun createFromParcel(parcel: Parcel): RestaurantSearchBannerBean = RestaurantSearchBannerBean(
                if (parcel.readInt() == 0) null else LandingFanDealsSearchGoodsResultBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else RestaurantInStoreBannerModel.createFromParcel(parcel))

        override fun newArray(size: Int): Array<RestaurantSearchBannerBean?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Write order is the fan-deals model, then the in-store model. For example, null then present
     * writes 0, 1, then the in-store fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        fanDealsSearchGoodsBannerModel.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

        restaurantInStoreBannerModel.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }
}
