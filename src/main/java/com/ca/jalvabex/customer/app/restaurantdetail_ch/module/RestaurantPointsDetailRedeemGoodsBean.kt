/*
 * Holds the goods list and points detail behind a restaurant's points-redeem screen, and turns
 * them into the tab titles shown above it. getPointsRedeemTabList picks the tabs from whichever
 * lists have entries. The two mutable UI-model lists are left for callers to fill. The Parcelable
 * code writes goodsList and then pointsDetailInfo, and the parcel constructor reads them back in
 * that same order.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import androidx.core.content.ContextCompat

import com.ca.jalvabex.android.restaurant.detail.intergral.widget.RestaurantPointsRedeemTitleType
import com.ca.jalvabex.android.restaurant.detail.intergral.widget.RestaurantPointsRedeemTitleViewModel
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.restaurant.detail.RestaurantPointsDetailInfoBean

data class RestaurantPointsDetailRedeemGoodsBean(
    val goodsList: RestaurantPointsDetailGoodsBean?,
    val pointsDetailInfo: RestaurantPointsDetailInfoBean?
) : Parcelable {

    /**
     * The goods tab comes first, then the coupon tab, and each is added only when its list is
     * non-null and non-empty. So no goods and two coupons give just [COUPON], and neither gives an
     * empty list.
     */
    fun getPointsRedeemTabList(context: Context): MutableList<RestaurantPointsRedeemTitleViewModel> {
        val list = mutableListOf<RestaurantPointsRedeemTitleViewModel>()
        if (goodsList?.list?.takeIf { it.isNotEmpty() } != null) {
            list.add(
                RestaurantPointsRedeemTitleViewModel(
                    title = ContextCompat.getString(
                        context,
                        R.string.restaurant_points_redeem_goods_title
                    ),
                    type = RestaurantPointsRedeemTitleType.GOODS
                )
            )
        }
        // The coupon tab takes the exchange coupon module's own title and uses the local string
        // only when that title is null.
        if (pointsDetailInfo?.exchangeCouponModule?.coupons?.takeIf { it.isNotEmpty() } != null) {
            list.add(
                RestaurantPointsRedeemTitleViewModel(
                    title = pointsDetailInfo.exchangeCouponModule?.title ?: context.getString(R.string.restaurant_points_redeem_coupon_title),
                    type = RestaurantPointsRedeemTitleType.COUPON
                )
            )
        }
        return list
    }

    /**
     * Declared in the body, so the data-class equals, hashCode and copy ignore these lists, and
     * writeToParcel does not write them.
     */
    var goodsUIModelList: MutableList<RestaurantPointsRedeemUIModuleBean>? = null

    var couponUIModelList: MutableList<RestaurantPointsRedeemUIModuleBean>? = null

    /**
     * Reads an int flag, then goodsList through its CREATOR only when the flag is not 0, then
     * pointsDetailInfo, in the order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else RestaurantPointsDetailGoodsBean.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(RestaurantPointsDetailRedeemGoodsBean::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (goodsList == null) {
            parcel.writeInt(0)
        } else {
            // goodsList is written inline with no class name, so the reader relies on the flag and
            // calls the known CREATOR instead of readParcelable.
            parcel.writeInt(1)
            goodsList.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(pointsDetailInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestaurantPointsDetailRedeemGoodsBean> {
        override fun createFromParcel(parcel: Parcel): RestaurantPointsDetailRedeemGoodsBean {
            return RestaurantPointsDetailRedeemGoodsBean(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantPointsDetailRedeemGoodsBean?> {
            return arrayOfNulls(size)
        }
    }


}
