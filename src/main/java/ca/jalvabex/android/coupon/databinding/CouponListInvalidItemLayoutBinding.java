/*
 * Wraps coupon_list_invalid_item_layout, whose root is the only view exposed; inflate creates the
 * layout and bind just casts the root.
 */
package ca.jalvabex.android.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.coupon.R;

/**
 * Binding of coupon_list_invalid_item_layout, which names no view of its own: only its root
 * ConstraintLayout.
 */
public final class CouponListInvalidItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CouponListInvalidItemLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListInvalidItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponListInvalidItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only provides LayoutParams; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.coupon_list_invalid_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponListInvalidItemLayoutBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so bind fails only with a ClassCastException when the view is
    // not a ConstraintLayout.
    return new CouponListInvalidItemLayoutBinding((ConstraintLayout) rootView);
  }
}
