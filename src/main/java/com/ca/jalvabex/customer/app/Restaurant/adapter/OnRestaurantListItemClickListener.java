package com.ca.jalvabex.customer.app.Restaurant.adapter;

import android.view.View;

import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;

/**
 * 餐馆点击对外监听
 */
public interface OnRestaurantListItemClickListener {
    /**
     * 餐馆点击回调
     */
    void onClickRestaurantItem(View view, RestaurantBean restaurantBean,int position);

    /**
     * Help Me Buy回调
     */
    void onClickHelpMeItem(View view, RestaurantBean restaurantBean,int position);

    /**
     * 带有Goods的餐馆点击回调
     */
    void onClickGoodsItem(View view, RestaurantBean restaurantBean, RestaurantBean.GoodsItem goods, int position);
}
