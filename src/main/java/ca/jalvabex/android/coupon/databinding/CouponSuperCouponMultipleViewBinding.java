package ca.jalvabex.android.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.coupon.R;

/**
 * Binding of the <merge> layout coupon_super_coupon_multiple_view: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class CouponSuperCouponMultipleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvCouponView;

  private CouponSuperCouponMultipleViewBinding(@NonNull View rootView,
      @NonNull RecyclerView rvCouponView) {
    this.rootView = rootView;
    this.rvCouponView = rvCouponView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponSuperCouponMultipleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.coupon_super_coupon_multiple_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CouponSuperCouponMultipleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.rv_coupon_view;
      RecyclerView rvCouponView = ViewBindings.findChildViewById(rootView, id);
      if (rvCouponView == null) {
        break missingId;
      }

      return new CouponSuperCouponMultipleViewBinding(rootView, rvCouponView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
