/*
 * Shows the restaurant search block on the home page; it only supplies its layout, with no view
 * setup and no click handling.
 */
package com.ca.jalvabex.customer.app.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseCustomView;

/**
 * 搜索餐厅view
 */
public class SearchRestaurantsView extends BaseCustomView {
    public SearchRestaurantsView(@NonNull Context context) {
        super(context);
    }

    public SearchRestaurantsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchRestaurantsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchRestaurantsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    public void onNotFastClickCallBack(View view) {
    }

    @Override
    protected int setLayoutId() {
        // The base class inflates this layout.
        return R.layout.ch_home_search_rest_view;
    }

    @Override
    protected void initView(View view) {

    }
}
