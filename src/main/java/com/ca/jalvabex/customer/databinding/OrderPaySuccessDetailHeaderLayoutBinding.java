/*
 * Binds the pay-success header layout: it inflates the layout straight into a parent the caller
 * supplies, then finds six views inside that parent by ID. Unlike the other two bindings here, the
 * root is the parent itself, so getRoot returns the caller's ViewGroup, and bind searches
 * everything that parent holds. A missing ID ends bind with a NullPointerException that names it.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.widget.PursuitRestaurantWidget;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderPaySuccessDetailHeaderLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate, this is the parent the caller passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat legacyContent;

  @NonNull
  public final LinearLayoutCompat llActivityAds;

  @NonNull
  public final PursuitRestaurantWidget pursuitLayout;

  @NonNull
  public final AppCompatTextView tvArriveTime;

  @NonNull
  public final AppCompatTextView tvOrderDetail;

  @NonNull
  public final AppCompatTextView tvOrderStatus;

  private OrderPaySuccessDetailHeaderLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat legacyContent, @NonNull LinearLayoutCompat llActivityAds,
      @NonNull PursuitRestaurantWidget pursuitLayout, @NonNull AppCompatTextView tvArriveTime,
      @NonNull AppCompatTextView tvOrderDetail, @NonNull AppCompatTextView tvOrderStatus) {
    this.rootView = rootView;
    this.legacyContent = legacyContent;
    this.llActivityAds = llActivityAds;
    this.pursuitLayout = pursuitLayout;
    this.tvArriveTime = tvArriveTime;
    this.tvOrderDetail = tvOrderDetail;
    this.tvOrderStatus = tvOrderStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this overload exists, and it requires a parent: the layout is always attached and cannot
   * be inflated detached.
   */
  @NonNull
  public static OrderPaySuccessDetailHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check fails early with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the inflated views to parent; the
    // view it returns is not used.
    inflater.inflate(R.layout.order_pay_success_detail_header_layout, parent);
    // The search starts at the parent, so the six IDs are looked for among all of the parent's
    // children, including any it already had.
    return bind(parent);
  }

  @NonNull
  public static OrderPaySuccessDetailHeaderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // As in the other bindings, the first missing ID breaks out here with id set to that ID, in
    // the order listed below.
    missingId: {
      id = R.id.legacy_content;
      LinearLayoutCompat legacyContent = ViewBindings.findChildViewById(rootView, id);
      if (legacyContent == null) {
        break missingId;
      }

      id = R.id.ll_activity_ads;
      LinearLayoutCompat llActivityAds = ViewBindings.findChildViewById(rootView, id);
      if (llActivityAds == null) {
        break missingId;
      }

      id = R.id.pursuit_layout;
      PursuitRestaurantWidget pursuitLayout = ViewBindings.findChildViewById(rootView, id);
      if (pursuitLayout == null) {
        break missingId;
      }

      id = R.id.tv_arrive_time;
      AppCompatTextView tvArriveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveTime == null) {
        break missingId;
      }

      id = R.id.tv_order_detail;
      AppCompatTextView tvOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetail == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      AppCompatTextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      return new OrderPaySuccessDetailHeaderLayoutBinding(rootView, legacyContent, llActivityAds,
          pursuitLayout, tvArriveTime, tvOrderDetail, tvOrderStatus);
    }
    // Reports the ID that failed by its resource name; no binding is created.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
