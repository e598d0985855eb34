/*
 * Holds the seventeen child views of an order status card whose root is a LinearLayout. They range
 * from plain text and image views to custom widgets such as OrderStatusProgressBar, OrderTagsView,
 * OrderPinCodeLayout, OrderPickupMealGuideCardLayout and OrderTopUpRedPacketCardView, plus a
 * RecyclerView. inflate builds a fresh root from the layout, optionally adds it to parent, and
 * passes it to bind; bind can also wrap a root inflated elsewhere. bind resolves all seventeen ids
 * in a fixed order, throws naming the first absent one, and only then casts the root, so callers
 * receive either a binding with every field set or an exception.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.orders.detail.views.cards.OrderTopUpRedPacketCardView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.widgets.OrderStatusProgressBar;
import com.ca.jalvabex.customer.app.p_order.common.widget.OrderTagsView;
import com.ca.jalvabex.customer.app.p_order.detail.view.widgets.OrderPickupMealGuideCardLayout;
import com.ca.jalvabex.customer.app.p_order.detail.view.widgets.OrderPinCodeLayout;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderDetailStatusInfoCardLayoutBinding implements ViewBinding {
    /**
     * Kept as LinearLayout so getRoot returns that type; bind enforces it with a cast after all
     * lookups.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView alarmIcon;

    @NonNull
    public final LinearLayout descStrLayout;

    @NonNull
    public final TextView descTv;

    /**
     * Declared as plain View, so whatever view class the layout places under divider_view is
     * accepted without a type mismatch.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView ivRapidDelivery;

    @NonNull
    public final OrderPickupMealGuideCardLayout mealGuideView;

    @NonNull
    public final LinearLayout orderStatusView;

    @NonNull
    public final OrderTagsView orderTagsView;

    @NonNull
    public final OrderPinCodeLayout pinCodeView;

    @NonNull
    public final AppCompatTextView premiumDeliveryDescTv;

    @NonNull
    public final LinearLayout premiumDeliveryLayout;

    /**
     * The binding only holds the reference; it sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView statusOptLayout;

    @NonNull
    public final OrderStatusProgressBar statusProgressView;

    @NonNull
    public final TextView statusStrTv;

    @NonNull
    public final TextView takeoutTimeUpdatedLabel;

    @NonNull
    public final OrderTopUpRedPacketCardView topUpRedPacketView;

    @NonNull
    public final ImageView trackingListIv;

    private OrderDetailStatusInfoCardLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView alarmIcon,
            @NonNull LinearLayout descStrLayout,
            @NonNull TextView descTv,
            @NonNull View dividerView,
            @NonNull ImageView ivRapidDelivery,
            @NonNull OrderPickupMealGuideCardLayout mealGuideView,
            @NonNull LinearLayout orderStatusView,
            @NonNull OrderTagsView orderTagsView,
            @NonNull OrderPinCodeLayout pinCodeView,
            @NonNull AppCompatTextView premiumDeliveryDescTv,
            @NonNull LinearLayout premiumDeliveryLayout,
            @NonNull RecyclerView statusOptLayout,
            @NonNull OrderStatusProgressBar statusProgressView,
            @NonNull TextView statusStrTv,
            @NonNull TextView takeoutTimeUpdatedLabel,
            @NonNull OrderTopUpRedPacketCardView topUpRedPacketView,
            @NonNull ImageView trackingListIv) {
        this.rootView = rootView;
        this.alarmIcon = alarmIcon;
        this.descStrLayout = descStrLayout;
        this.descTv = descTv;
        this.dividerView = dividerView;
        this.ivRapidDelivery = ivRapidDelivery;
        this.mealGuideView = mealGuideView;
        this.orderStatusView = orderStatusView;
        this.orderTagsView = orderTagsView;
        this.pinCodeView = pinCodeView;
        this.premiumDeliveryDescTv = premiumDeliveryDescTv;
        this.premiumDeliveryLayout = premiumDeliveryLayout;
        this.statusOptLayout = statusOptLayout;
        this.statusProgressView = statusProgressView;
        this.statusStrTv = statusStrTv;
        this.takeoutTimeUpdatedLabel = takeoutTimeUpdatedLabel;
        this.topUpRedPacketView = topUpRedPacketView;
        this.trackingListIv = trackingListIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate with a null parent and no attach, giving a detached root without
     * parent-derived layout params.
     */
    @NonNull
    public static OrderDetailStatusInfoCardLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderDetailStatusInfoCardLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from parent while still returning the new root; with a null parent the root's own
        // layout_width and layout_height attributes are not applied.
        View root = inflater.inflate(R.layout.order_detail_status_info_card_layout, parent, false);
        // Adding after inflation leaves root pointing at the card rather than the parent;
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if an id is missing the exception is thrown with the root
        // already added to parent.
        return bind(root);
    }

    @NonNull
    public static OrderDetailStatusInfoCardLayoutBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found.
        int id;
        // Each of the seventeen lookups sets id before searching, and the first null breaks out;
        // with desc_tv missing, alarm_icon and desc_str_layout are found, id becomes R.id.desc_tv,
        // and the remaining fourteen ids are never searched.
        missingId: {
            id = R.id.alarm_icon;

            ImageView alarmIcon = ViewBindings.findChildViewById(rootView, id);
            if (alarmIcon == null) {
                break missingId;
            }

            id = R.id.desc_str_layout;

            LinearLayout descStrLayout = ViewBindings.findChildViewById(rootView, id);
            if (descStrLayout == null) {
                break missingId;
            }

            id = R.id.desc_tv;

            TextView descTv = ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.divider_view;

            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.iv_rapid_delivery;

            ImageView ivRapidDelivery = ViewBindings.findChildViewById(rootView, id);
            if (ivRapidDelivery == null) {
                break missingId;
            }

            id = R.id.meal_guide_view;

            // Custom widgets are matched by id and then checked against the declared class; a view
            // with this id but of another class raises ClassCastException rather than the
            // missing-view exception.
            OrderPickupMealGuideCardLayout mealGuideView = ViewBindings.findChildViewById(rootView, id);
            if (mealGuideView == null) {
                break missingId;
            }

            id = R.id.order_status_view;

            LinearLayout orderStatusView = ViewBindings.findChildViewById(rootView, id);
            if (orderStatusView == null) {
                break missingId;
            }

            id = R.id.order_tags_view;

            OrderTagsView orderTagsView = ViewBindings.findChildViewById(rootView, id);
            if (orderTagsView == null) {
                break missingId;
            }

            id = R.id.pin_code_view;

            OrderPinCodeLayout pinCodeView = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeView == null) {
                break missingId;
            }

            id = R.id.premium_delivery_desc_tv;

            AppCompatTextView premiumDeliveryDescTv = ViewBindings.findChildViewById(rootView, id);
            if (premiumDeliveryDescTv == null) {
                break missingId;
            }

            id = R.id.premium_delivery_layout;

            LinearLayout premiumDeliveryLayout = ViewBindings.findChildViewById(rootView, id);
            if (premiumDeliveryLayout == null) {
                break missingId;
            }

            id = R.id.status_opt_layout;

            RecyclerView statusOptLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusOptLayout == null) {
                break missingId;
            }

            id = R.id.status_progress_view;

            OrderStatusProgressBar statusProgressView = ViewBindings.findChildViewById(rootView, id);
            if (statusProgressView == null) {
                break missingId;
            }

            id = R.id.status_str_tv;

            TextView statusStrTv = ViewBindings.findChildViewById(rootView, id);
            if (statusStrTv == null) {
                break missingId;
            }

            id = R.id.takeout_time_updated_label;

            TextView takeoutTimeUpdatedLabel = ViewBindings.findChildViewById(rootView, id);
            if (takeoutTimeUpdatedLabel == null) {
                break missingId;
            }

            id = R.id.top_up_red_packet_view;

            OrderTopUpRedPacketCardView topUpRedPacketView = ViewBindings.findChildViewById(rootView, id);
            if (topUpRedPacketView == null) {
                break missingId;
            }

            id = R.id.tracking_list_iv;

            ImageView trackingListIv = ViewBindings.findChildViewById(rootView, id);
            if (trackingListIv == null) {
                break missingId;
            }

            // All seventeen children were found; the root cast is the last check, so a root of
            // another type fails here with ClassCastException.
            return new OrderDetailStatusInfoCardLayoutBinding((LinearLayout) rootView, alarmIcon,
                    descStrLayout, descTv, dividerView, ivRapidDelivery, mealGuideView,
                    orderStatusView, orderTagsView, pinCodeView, premiumDeliveryDescTv,
                    premiumDeliveryLayout, statusOptLayout, statusProgressView, statusStrTv,
                    takeoutTimeUpdatedLabel, topUpRedPacketView, trackingListIv);
        }
        // Turns the id of the first missing view into its resource name, for example an entry
        // ending in id/desc_tv, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
