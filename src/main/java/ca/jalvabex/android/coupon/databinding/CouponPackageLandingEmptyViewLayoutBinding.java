/*
 * Holds the back image and message text of an empty state whose layout merges into a
 * caller-supplied container. inflate adds the children to that container and bind then searches
 * it, so the binding's root is the caller's view and both references point into that container.
 */
package ca.jalvabex.android.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.coupon.R;

/**
 * Binding of the <merge> layout coupon_package_landing_empty_view_layout: the parent passed to inflate is the root.
 */
public final class CouponPackageLandingEmptyViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvEmptyMsg;

  private CouponPackageLandingEmptyViewLayoutBinding(@NonNull View rootView, @NonNull ImageView ivBack, @NonNull TextView tvEmptyMsg) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvEmptyMsg = tvEmptyMsg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponPackageLandingEmptyViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which for a merge layout is what places the
    // children; calling it twice on one container adds a second set.
    inflater.inflate(R.layout.coupon_package_landing_empty_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CouponPackageLandingEmptyViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_empty_msg;
      TextView tvEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMsg == null) {
        break missingId;
      }

      return new CouponPackageLandingEmptyViewLayoutBinding(rootView, ivBack, tvEmptyMsg);
    }
    // Reached only after a break, with id left at iv_back or tv_empty_msg, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
