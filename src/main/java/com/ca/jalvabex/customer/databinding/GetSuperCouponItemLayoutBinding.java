/*
 * Binds the get_super_coupon_item_layout layout, whose root is a StreamerView, to five typed child
 * views: two image views, two text views and the vCoupon ConstraintLayout. The inflate overloads
 * inflate the layout without attaching it, optionally add it to the parent, then call bind. bind
 * checks the ids one by one in a fixed order. It either returns an instance with every field set
 * or throws, naming the first id it could not find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.basic.StreamerView;

public final class GetSuperCouponItemLayoutBinding implements ViewBinding {
  @NonNull
  private final StreamerView rootView;

  @NonNull
  public final AppCompatImageView ivCouponIcon;

  @NonNull
  public final AppCompatImageView ivCouponLine;

  @NonNull
  public final AppCompatTextView tvCouponName;

  @NonNull
  public final AppCompatTextView tvCouponReceive;

  @NonNull
  public final ConstraintLayout vCoupon;

  private GetSuperCouponItemLayoutBinding(@NonNull StreamerView rootView,
      @NonNull AppCompatImageView ivCouponIcon, @NonNull AppCompatImageView ivCouponLine,
      @NonNull AppCompatTextView tvCouponName, @NonNull AppCompatTextView tvCouponReceive,
      @NonNull ConstraintLayout vCoupon) {
    this.rootView = rootView;
    this.ivCouponIcon = ivCouponIcon;
    this.ivCouponLine = ivCouponLine;
    this.tvCouponName = tvCouponName;
    this.tvCouponReceive = tvCouponReceive;
    this.vCoupon = vCoupon;
  }

  @Override
  @NonNull
  public StreamerView getRoot() {
    return rootView;
  }

  @NonNull
  public static GetSuperCouponItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetSuperCouponItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent generate layout params for the root
    // without attaching it, and keeps the returned view as this layout's root.
    View root = inflater.inflate(R.layout.get_super_coupon_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetSuperCouponItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_coupon_icon;
      AppCompatImageView ivCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponIcon == null) {
        break missingId;
      }

      id = R.id.iv_coupon_line;
      AppCompatImageView ivCouponLine = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponLine == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      AppCompatTextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_receive;
      AppCompatTextView tvCouponReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponReceive == null) {
        break missingId;
      }

      id = R.id.v_coupon;
      ConstraintLayout vCoupon = ViewBindings.findChildViewById(rootView, id);
      if (vCoupon == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a StreamerView. Binding a view of another
      // type throws ClassCastException here, after all child lookups have already succeeded.
      return new GetSuperCouponItemLayoutBinding((StreamerView) rootView, ivCouponIcon, ivCouponLine,
          tvCouponName, tvCouponReceive, vCoupon);
    }
    // Reached only through a break, so id is the last value assigned before it. For example, it is
    // R.id.v_coupon when the first four views exist but the container does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
