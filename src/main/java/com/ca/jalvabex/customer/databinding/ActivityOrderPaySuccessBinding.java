/*
 * Gives typed access to a FrameLayout-rooted screen that holds a banner, a reward points card, two
 * images, an ads container, a notification view, a restaurant widget, four text views and an order
 * task status view. inflate creates the layout without attaching it, optionally adds it to the
 * parent, and passes the root to bind. bind resolves twelve ids one after another. The first
 * lookup that returns null ends the search, and its resource name is reported in a
 * NullPointerException. Every field therefore refers to a view that was found, and no state beyond
 * these references is kept.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.bgabanner.BGABanner;

import com.ca.jalvabex.android.orders.complete.view.widgets.OrderSuccessRewardPointsCardView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.mainv2.view.notification.CustomNotificationTopView;
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.widget.PursuitRestaurantWidget;
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.view.widgets.OrderTaskStatusView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ActivityOrderPaySuccessBinding implements ViewBinding {
  /**
   * The FrameLayout the layout inflates to; getRoot returns it as that type so callers need no
   * cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BGABanner bgaBanner;

  @NonNull
  public final OrderSuccessRewardPointsCardView cvRewardPointLayout;

  @NonNull
  public final AppCompatImageView ivRapidDelivery;

  @NonNull
  public final AppCompatImageView ivSuccessIcon;

  @NonNull
  public final LinearLayoutCompat llActivityAds;

  @NonNull
  public final CustomNotificationTopView notificationTopView;

  @NonNull
  public final PursuitRestaurantWidget pursuitLayout;

  @NonNull
  public final AppCompatTextView tvConfirmBtn;

  @NonNull
  public final AppCompatTextView tvOrderDiscount;

  @NonNull
  public final AppCompatTextView tvPriceDesc;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final OrderTaskStatusView vOrderTaskStatusView;

  /**
   * Private. The arguments must follow the order in which bind passes them, because several share
   * the type AppCompatTextView or AppCompatImageView and a swap would still compile.
   */
  private ActivityOrderPaySuccessBinding(@NonNull FrameLayout rootView,
      @NonNull BGABanner bgaBanner, @NonNull OrderSuccessRewardPointsCardView cvRewardPointLayout,
      @NonNull AppCompatImageView ivRapidDelivery, @NonNull AppCompatImageView ivSuccessIcon,
      @NonNull LinearLayoutCompat llActivityAds,
      @NonNull CustomNotificationTopView notificationTopView,
      @NonNull PursuitRestaurantWidget pursuitLayout, @NonNull AppCompatTextView tvConfirmBtn,
      @NonNull AppCompatTextView tvOrderDiscount, @NonNull AppCompatTextView tvPriceDesc,
      @NonNull AppCompatTextView tvStartTime, @NonNull OrderTaskStatusView vOrderTaskStatusView) {
    this.rootView = rootView;
    this.bgaBanner = bgaBanner;
    this.cvRewardPointLayout = cvRewardPointLayout;
    this.ivRapidDelivery = ivRapidDelivery;
    this.ivSuccessIcon = ivSuccessIcon;
    this.llActivityAds = llActivityAds;
    this.notificationTopView = notificationTopView;
    this.pursuitLayout = pursuitLayout;
    this.tvConfirmBtn = tvConfirmBtn;
    this.tvOrderDiscount = tvOrderDiscount;
    this.tvPriceDesc = tvPriceDesc;
    this.tvStartTime = tvStartTime;
    this.vOrderTaskStatusView = vOrderTaskStatusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, is returned and bound; the
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_order_pay_success, parent, false);
    // When true, this requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderPaySuccessBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    // Lookups run in field order. For example, if tv_price_desc and tv_start_time are both absent,
    // the nine earlier lookups succeed and the message names only tv_price_desc.
    missingId: {
      id = R.id.bga_banner;
      BGABanner bgaBanner = ViewBindings.findChildViewById(rootView, id);
      if (bgaBanner == null) {
        break missingId;
      }

      id = R.id.cv_reward_point_layout;
      // Each lookup is assigned to its declared type, so a view of the wrong class under an id
      // throws ClassCastException instead of the missing-view error.
      OrderSuccessRewardPointsCardView cvRewardPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvRewardPointLayout == null) {
        break missingId;
      }

      id = R.id.iv_rapid_delivery;
      AppCompatImageView ivRapidDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ivRapidDelivery == null) {
        break missingId;
      }

      id = R.id.iv_success_icon;
      AppCompatImageView ivSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessIcon == null) {
        break missingId;
      }

      id = R.id.ll_activity_ads;
      LinearLayoutCompat llActivityAds = ViewBindings.findChildViewById(rootView, id);
      if (llActivityAds == null) {
        break missingId;
      }

      id = R.id.notification_top_view;
      CustomNotificationTopView notificationTopView = ViewBindings.findChildViewById(rootView, id);
      if (notificationTopView == null) {
        break missingId;
      }

      id = R.id.pursuit_layout;
      PursuitRestaurantWidget pursuitLayout = ViewBindings.findChildViewById(rootView, id);
      if (pursuitLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm_btn;
      AppCompatTextView tvConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmBtn == null) {
        break missingId;
      }

      id = R.id.tv_order_discount;
      AppCompatTextView tvOrderDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDiscount == null) {
        break missingId;
      }

      id = R.id.tv_price_desc;
      AppCompatTextView tvPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.v_order_task_status_view;
      OrderTaskStatusView vOrderTaskStatusView = ViewBindings.findChildViewById(rootView, id);
      if (vOrderTaskStatusView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null; the cast fails if the root is not a
      // FrameLayout.
      return new ActivityOrderPaySuccessBinding((FrameLayout) rootView, bgaBanner,
          cvRewardPointLayout, ivRapidDelivery, ivSuccessIcon, llActivityAds, notificationTopView,
          pursuitLayout, tvConfirmBtn, tvOrderDiscount, tvPriceDesc, tvStartTime,
          vOrderTaskStatusView);
    }
    // id holds the last id tried, which is the missing one, because each break happens right after
    // that id's own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
