/*
 * Wraps the one text view of a layout whose children are merged straight into a caller's
 * container. inflate adds those children to the given parent and then bind searches that same
 * parent, so getRoot returns the caller's container rather than a view this class created.
 */
package ca.jalvabex.android.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.coupon.R;

/**
 * Binding of the <merge> layout coupon_package_landing_bg_view_layout: the parent passed to inflate is the root.
 */
public final class CouponPackageLandingBgViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvPackageTitle;

  private CouponPackageLandingBgViewLayoutBinding(@NonNull View rootView, @NonNull TextView tvPackageTitle) {
    this.rootView = rootView;
    this.tvPackageTitle = tvPackageTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponPackageLandingBgViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so a container is required; the check fails early
    // with a short message instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.coupon_package_landing_bg_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CouponPackageLandingBgViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_package_title;
      TextView tvPackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTitle == null) {
        break missingId;
      }

      return new CouponPackageLandingBgViewLayoutBinding(rootView, tvPackageTitle);
    }
    // Reached only through the break above, with id still holding tv_package_title;
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
