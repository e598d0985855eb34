/*
 * Gives typed access to the back image, error message and reload text of an error state whose
 * layout merges into a caller's container. inflate puts the children into that container before
 * bind searches it, so the binding has no root of its own. bind checks the three ids in a fixed
 * order and reports only the first absent one.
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
 * Binding of the <merge> layout coupon_package_landing_error_view_layout: the parent passed to inflate is the root.
 */
public final class CouponPackageLandingErrorViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvReload;

  private CouponPackageLandingErrorViewLayoutBinding(@NonNull View rootView, @NonNull ImageView ivBack, @NonNull TextView tvErrorMsg, @NonNull TextView tvReload) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvErrorMsg = tvErrorMsg;
    this.tvReload = tvReload;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponPackageLandingErrorViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Merge layouts need a container to receive their children, so a null parent is rejected
    // before inflation with a short message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.coupon_package_landing_error_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CouponPackageLandingErrorViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      // Reaching this lookup means iv_back and tv_error_msg were both found, so a failure here
      // names tv_reload.
      id = R.id.tv_reload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      // All three views were found; rootView is kept uncast because a merge parent can be any View
      // type.
      return new CouponPackageLandingErrorViewLayoutBinding(rootView, ivBack, tvErrorMsg, tvReload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
