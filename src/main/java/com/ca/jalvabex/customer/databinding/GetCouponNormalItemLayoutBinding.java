/*
 * Gives typed access to the views of the get_coupon_normal_item_layout layout, whose root must be
 * a ConstraintLayout. Either inflate overload creates the layout and hands its root to bind, or a
 * caller passes an already inflated root to bind directly. bind looks up one image view and two
 * text views by id and stores them with the root in a new instance. The fields are final, so an
 * instance keeps the views it was bound to.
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

public final class GetCouponNormalItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCouponLine;

  @NonNull
  public final AppCompatTextView tvCouponName;

  @NonNull
  public final AppCompatTextView tvCouponReceive;

  private GetCouponNormalItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCouponLine, @NonNull AppCompatTextView tvCouponName,
      @NonNull AppCompatTextView tvCouponReceive) {
    this.rootView = rootView;
    this.ivCouponLine = ivCouponLine;
    this.tvCouponName = tvCouponName;
    this.tvCouponReceive = tvCouponReceive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetCouponNormalItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetCouponNormalItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and root stays the layout's own root view rather than the parent.
    View root = inflater.inflate(R.layout.get_coupon_normal_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetCouponNormalItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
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

      return new GetCouponNormalItemLayoutBinding((ConstraintLayout) rootView, ivCouponLine,
          tvCouponName, tvCouponReceive);
    }
    // Example: if the line image is found but tv_coupon_name is not, id still holds
    // R.id.tv_coupon_name here and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
