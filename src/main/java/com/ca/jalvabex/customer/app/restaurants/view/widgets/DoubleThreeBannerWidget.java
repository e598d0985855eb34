package com.ca.jalvabex.customer.app.restaurants.view.widgets;

import android.content.Context;
import android.util.AttributeSet;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;

/**
 * Five banners (DOUBLE_THREE_BANNER): a row of two tall banners over a row of three short ones.
 * Binding and clicks work as in {@link DoubleBannerWidget}; clicks are reported with display type
 * "3".
 */
public class DoubleThreeBannerWidget extends DoubleBannerWidget {

    public DoubleThreeBannerWidget(Context context) {
        super(context);
    }

    public DoubleThreeBannerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoubleThreeBannerWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DoubleThreeBannerWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int providerLayoutId() {
        return R.layout.restaurant_list_module_double_three_banner_layout;
    }

    @Override
    protected void initViews() {
        bannerViews = new GlideImageView[]{
                findViewById(R.id.banner_first_iv),
                findViewById(R.id.banner_second_iv),
                findViewById(R.id.banner_three_iv),
                findViewById(R.id.banner_four_iv),
                findViewById(R.id.banner_five_iv)
        };
    }

    @Override
    protected String displayType() {
        return "3";
    }
}
