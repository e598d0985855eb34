/*
 * Holds typed references into activity_buy_coupon_package_layout, a ConstraintLayout-rooted page
 * with content, empty and error children. The content child is an included layout. bind finds its
 * root and passes it to CouponPackageLandingContentLayoutBinding.bind, so that field holds a
 * nested binding instead of a view. The empty and error children are checked afterwards, so a
 * failure in the nested bind surfaces before those two are looked at.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ca.jalvabex.customer.app.couponsV2.view.custom.CouponPackageLandingEmptyView;
import com.ca.jalvabex.customer.app.couponsV2.view.custom.CouponPackageLandingErrorView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import ca.jalvabex.android.coupon.databinding.CouponPackageLandingContentLayoutBinding;
import com.ca.jalvabex.customer.app.market.home.widgets.MarketRestErrorView;

/**
 * Typed handles for activity_buy_coupon_package_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ActivityBuyCouponPackageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the include; the included layout's children are reached through its own
   * fields.
   */
  @NonNull
  public final CouponPackageLandingContentLayoutBinding contentLayout;

  @NonNull
  public final CouponPackageLandingEmptyView emptyLayout;

  @NonNull
  public final CouponPackageLandingErrorView errorLayout;

  /**
   * contentLayout arrives already bound, while the other two arrive as plain views.
   */
  private ActivityBuyCouponPackageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CouponPackageLandingContentLayoutBinding contentLayout, @NonNull CouponPackageLandingEmptyView emptyLayout,
      @NonNull CouponPackageLandingErrorView errorLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyCouponPackageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyCouponPackageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_buy_coupon_package_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind also binds the nested include, so one call covers both layouts.
    return bind(root);
  }

  @NonNull
  public static ActivityBuyCouponPackageLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.content_layout;
      // Kept as a plain View because only the nested bind cares about its class.
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // An exception from the nested bind propagates directly and skips this method's missing-id
      // message.
      CouponPackageLandingContentLayoutBinding binding_contentLayout = CouponPackageLandingContentLayoutBinding.bind(contentLayout);

      id = R.id.empty_layout;
      CouponPackageLandingEmptyView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      CouponPackageLandingErrorView errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      // Reached only when all three children are present; the cast needs a ConstraintLayout root.
      return new ActivityBuyCouponPackageLayoutBinding((ConstraintLayout) rootView, binding_contentLayout,
          emptyLayout, errorLayout);
    }
    // Names the first id found missing among content_layout, empty_layout and error_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
