/*
 * Callbacks for taps inside goods list rows: add, reduce, attributes, appointment time, expanding
 * items not on sale, ranking tags, banners and product coupons. Every method has an empty default,
 * so implementers override only the events they handle.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter;

import android.view.View;

import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ProductCouponBean;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean;
import com.ca.jalvabex.model.good.GoodsDetailsBean;
import com.ca.jalvabex.model.restaurant.detail.RestaurantBannerActivityItemModel;

import java.util.List;

/**
 * user can add or delete goods and so on
 */
public interface OnGoodsViewClickListener {

    /**
     * Takes the same view, goods, position and start location as the add and attribute callbacks.
     */
    default void onGoodsItemViewClick(View view, GoodsDetailsBean data, int position, int[] startPosition) {};

    default void onGoodsAddClick(View view, GoodsDetailsBean data, int position,int[] startPosition) { }

    default void onGoodsReduceClick(View view, GoodsDetailsBean data, int position) { }

    default void onGoodsAttributesClick(View view, GoodsDetailsBean data, int position,int[] startPosition) { }

    default void onGoodsAppointTimeClick(GoodsDetailsBean data) { }

    /**
     * Gets the view-type bean list and whether the section is expanded.
     */
    default void onNoOnSaleExpandItemClick(View view, List<GoodsListViewTypeBean> data, int position,boolean isExpanded) { }

    default void onSkipToRankingListClick(String tagId, GoodsDetailsBean goods) {}

    default void onGoodsActivityDetailBannerClick(View view, RestaurantBannerActivityItemModel data) {}

    default void onGoodsActivityLinkBannerClick(View view, RestaurantBannerActivityItemModel data) {}

    default void onSingleGoodsActivityBannerClick(View view, RestaurantBannerActivityItemModel data) {}

    /**
     * Gives the coupon, its position and a start location, like the goods add callback.
     */
    default void onProductCouponClick(View view, ProductCouponBean data, int position, int[] startPosition) {}

}
