/*
 * Shows the shared-delivery card for a restaurant whose bulk order is still open. initData fills
 * the delivery time, picks between a countdown view and a finalized-time text, and records in a
 * view tag whether the card has content to show. setVisibilityCompat and getViewHeight read that
 * tag, so initData should run before them. The host then pushes countdown ticks through
 * updateShareDeliveryCountDownTime, which drops them while the countdown view is hidden.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ca.jalvabex.android.restaurant.detail.extension.RestaurantBulkEntityJavaExtension;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.ShareDeliveryTimeView;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBean;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBulkEntity;
import com.ca.jalvabex.customer.utils.DisplayUtils;

/**
 * 门店详情，共享配送信息卡片，多人拼单时展示
 */
@Deprecated
public class RestaurantShareDeliveryCardView extends LinearLayout {

    /**
     * Countdown widget; its visibility, set in initData, decides whether countdown updates are
     * applied.
     */
    private ShareDeliveryTimeView mShareDeliveryTimeView;
    private TextView mShareDeliveryCompleteTimeView;
    private TextView mDeliveryTimeView;

    public RestaurantShareDeliveryCardView(Context context) {
        super(context);
        initViews(context);
    }

    public RestaurantShareDeliveryCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RestaurantShareDeliveryCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public RestaurantShareDeliveryCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Every constructor calls this; the layout is inflated straight into this LinearLayout
     * (attachToRoot true), so the three lookups below find their children.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.restaurant_detail_share_delivery_time_card_view, this, true);

        mShareDeliveryTimeView = findViewById(R.id.share_delivery_time);
        mShareDeliveryCompleteTimeView = findViewById(R.id.share_delivery_complete_time);
        mDeliveryTimeView = findViewById(R.id.delivery_time);
    }


    public void initData(RestaurantBean data) {
        // Null data, no bulk entity or a completed bulk all mark the card as having nothing to
        // show, and the texts are left as they were.
        if (data == null || data.getBulk() == null || data.getBulk().isBulkComplete()) {
            setTag(R.id.restaurant_detail_card_behavior_power, false);
            return;
        }

        // Later calls consult this tag, not the view's visibility; initData itself never shows or
        // hides the card.
        setTag(R.id.restaurant_detail_card_behavior_power, true);

        RestaurantBulkEntity bulk = data.getBulk();

        mDeliveryTimeView.setText(bulk.getDeliveryTimeStr());
        boolean showShareDeliveryTime = RestaurantBulkEntityJavaExtension.INSTANCE.isShowCountDown(bulk);

        // With no countdown, the finalized time text takes its place; with one, the fixed label
        // string is used and the countdown view is revealed.
        if (!showShareDeliveryTime) {
            mShareDeliveryTimeView.setVisibility(GONE);
            mShareDeliveryCompleteTimeView.setText(RestaurantBulkEntityJavaExtension.INSTANCE.getFinalizedTimeString(bulk, getContext()));
        } else {
            mShareDeliveryCompleteTimeView.setText(R.string.sharedDelivery_ended_label);
            mShareDeliveryTimeView.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置共享拼单卡片的可见性，仅在卡片有数据可展示时生效
     */
    public void setVisibilityCompat(boolean visibility) {
        // A missing or non-Boolean tag counts as false, so a visibility request made before
        // initData is ignored.
        Object tag = getTag(R.id.restaurant_detail_card_behavior_power);
        boolean power = false;
        if (tag instanceof Boolean) {
            power = (boolean) tag;
        }
        if (power) {
            setVisibility(visibility ? VISIBLE : GONE);
        }

    }

    /**
     * 更新倒计时
     */
    public void updateShareDeliveryCountDownTime(long countDownMill) {
        if (mShareDeliveryTimeView.getVisibility() == VISIBLE) {
            mShareDeliveryTimeView.updateTime(countDownMill);
        }
    }

    /**
     * Follows the tag: 30dp when the card has content and 0 when it does not. With no tag yet it
     * returns 30dp, unlike setVisibilityCompat, which treats that case as off.
     */
    public int getViewHeight() {
        Object tag = getTag(R.id.restaurant_detail_card_behavior_power);
        if (tag instanceof Boolean) {
            boolean power = (boolean) tag;
            return power ? DisplayUtils.dp2px(getContext(), 30) : 0;
        }
        return DisplayUtils.dp2px(getContext(), 30);
    }

}
