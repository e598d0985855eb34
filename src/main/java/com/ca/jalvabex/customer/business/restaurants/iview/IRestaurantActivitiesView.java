/*
 * View contract whose presenter pushes built Views to the screen one at a time through addView.
 */
package com.ca.jalvabex.customer.business.restaurants.iview;

import android.view.View;

import com.ca.jalvabex.customer.common.mvp.IPresenter;
import com.ca.jalvabex.customer.common.mvp.IView;

/**
 * description： 该Fragment view 接口
 */
public interface IRestaurantActivitiesView<P extends IPresenter> extends IView {
    void addView(View v);
}
