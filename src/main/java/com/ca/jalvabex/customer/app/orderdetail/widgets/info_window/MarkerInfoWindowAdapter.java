/*
 * Base class for info-window builders: create returns null for null data, and otherwise inflates
 * through createView and fills the view through bindView, in that order. A weather type set
 * beforehand is kept in a field that subclasses read while binding.
 */
package com.ca.jalvabex.customer.app.orderdetail.widgets.info_window;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ca.jalvabex.android.orders.common.ktx.OrderWeatherType;

public abstract class MarkerInfoWindowAdapter<T> {

    protected OrderWeatherType weatherType;

    public void setOrderWeatherInfoBean(OrderWeatherType weatherInfoBean) {
        this.weatherType = weatherInfoBean;
    }

    public View create(Context context, T data, Drawable d) {
        if (data == null) {
            return null;
        }
        View view = createView(context);
        bindView(view, data, d);
        return view;
    }

    abstract View createView(Context context);

    abstract void bindView(View view, T data, Drawable d);

}
