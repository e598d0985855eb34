/*
 * Binds the back image and title text of a title bar whose layout merges into a caller-given
 * container. inflate attaches the children to that container and binds against it, while bind
 * alone serves when the children were added earlier; either way getRoot returns the searched view
 * itself.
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
 * Binding of the <merge> layout coupon_package_landing_title_view_layout: the parent passed to inflate is the root.
 */
public final class CouponPackageLandingTitleViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  private CouponPackageLandingTitleViewLayoutBinding(@NonNull View rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponPackageLandingTitleViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.coupon_package_landing_title_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CouponPackageLandingTitleViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      // This lookup and the title lookup below search only under rootView, so a back image placed
      // elsewhere in the window is not found.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CouponPackageLandingTitleViewLayoutBinding(rootView, ivBack, tvTitle);
    }
    // A break leaves id at the failed lookup, so a missing title reports tv_title even though
    // iv_back was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
