/*
 * Confirm-order header card that shows the restaurant name. initView caches the name TextView from
 * the view it receives, and setRestaurantName writes into that field, so setRestaurantName depends
 * on initView having run first.
 */
package com.ca.jalvabex.customer.business.confirmOrder.view.RestaurantAndGoodsCardView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.confirmOrder.view.BaseConfirmOrderView;

public class RestaurantView extends BaseConfirmOrderView {
    private TextView tvRestaurantsName;

    public RestaurantView(Context context) {
        super(context);
    }

    public RestaurantView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RestaurantView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RestaurantView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(View view) {
        tvRestaurantsName = view.findViewById(R.id.tv_restaurant_name_confirm);
    }

    public void setRestaurantName(RestaurantsBean restaurant) {
        // A null restaurant returns early and leaves whatever name was shown before, instead of
        // clearing it.
        if (restaurant == null) {
            return;
        }
        tvRestaurantsName.setText(restaurant.name);
    }

    @Override
    public void onNotFastClickCallBack(View view) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_confirm_order_restaurants;
    }
}
