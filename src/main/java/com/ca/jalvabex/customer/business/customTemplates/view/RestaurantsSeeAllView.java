/*
 * Shows a single see-all restaurants button that, when tapped, navigates to a link with a delivery
 * type and records a click event. initData only stores those two values and the tap reads them, so
 * initData has to run first for navigation to get a link.
 */
package com.ca.jalvabex.customer.business.customTemplates.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.business.gioTracker.HomepageEventTracker;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;

public class RestaurantsSeeAllView extends BaseCustomTemplateView {

    private LinearLayout llLookMore;
    /**
     * Passed to skipActivity as the shipping type, and null until initData runs.
     */
    private String mDeliveryType;

    public RestaurantsSeeAllView(Context context) {
        super(context);
    }

    public RestaurantsSeeAllView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RestaurantsSeeAllView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RestaurantsSeeAllView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_restaurants_see_all;
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.ll_look_more_restaurants) {
            // Uses whatever link and delivery type the latest initData call stored.
            LinkSkipActivityManager.getInstance().skipActivity(context, link,mDeliveryType);
            HomepageEventTracker.Companion.getInstance().sendNormalEvent(HomepageEventTracker.Events.HOME_ALL_RESTS_ICON_CLICK.getMark());
        }
    }

    private String link;

    public void initData(String link,String deliveryType) {
        this.link = link;
        mDeliveryType = deliveryType;
    }

    @Override
    protected void initView(View view) {
        llLookMore = view.findViewById(R.id.ll_look_more_restaurants);
        // This view is the click listener, so taps reach onNotFastClickCallBack with this
        // container's id.
        llLookMore.setOnClickListener(this);
    }
}
