/*
 * Binds get_coupon_member_item_layout. inflate inflates it against an optional parent and may
 * attach it. bind finds three children under a ConstraintLayout root, one image view and two
 * common-widget text views, before building the binding. Any absent child stops bind with an
 * exception naming its id, so a returned binding always holds all three.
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

public final class GetCouponMemberItemLayoutBinding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot as a ConstraintLayout; bind's cast fixes that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCouponLine;

  @NonNull
  public final AppCompatTextView tvCouponName;

  @NonNull
  public final AppCompatTextView tvCouponReceive;

  private GetCouponMemberItemLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static GetCouponMemberItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetCouponMemberItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the item root; the parent is used only for
    // layout params.
    View root = inflater.inflate(R.layout.get_coupon_member_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetCouponMemberItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // Three lookups in fixed order; a break leaves id at the one that failed, for example
    // R.id.tv_coupon_receive when only the last view is absent, since the first two already
    // passed.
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

      // Reached only when all three lookups succeeded; the cast requires a ConstraintLayout root.
      return new GetCouponMemberItemLayoutBinding((ConstraintLayout) rootView, ivCouponLine,
          tvCouponName, tvCouponReceive);
    }
    // Converts the failing integer id to its resource name for the message; the id comes from R,
    // so it names an existing resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
