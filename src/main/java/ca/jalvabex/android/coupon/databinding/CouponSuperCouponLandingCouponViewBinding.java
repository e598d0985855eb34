/*
 * Groups the views of a landing-page coupon section: an image, a count row with its text, a
 * multiple-coupon widget and an empty-state text. The layout merges into a caller's container, so
 * inflate places the children there and bind looks them up below that same container, which
 * getRoot then returns. bind stops at the first absent id in the listed order and reports it.
 */
package ca.jalvabex.android.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.coupon.R;
import com.ca.jalvabex.coupon.supers.widgets.SuperCouponMultipleView;

/**
 * Binding of the <merge> layout coupon_super_coupon_landing_coupon_view: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class CouponSuperCouponLandingCouponViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivMyCoupon;

  @NonNull
  public final LinearLayout llMyCouponNum;

  @NonNull
  public final SuperCouponMultipleView multipleView;

  @NonNull
  public final TextView tvEmptyCoupon;

  @NonNull
  public final TextView tvMyCouponNum;

  private CouponSuperCouponLandingCouponViewBinding(@NonNull View rootView,
      @NonNull ImageView ivMyCoupon, @NonNull LinearLayout llMyCouponNum,
      @NonNull SuperCouponMultipleView multipleView, @NonNull TextView tvEmptyCoupon,
      @NonNull TextView tvMyCouponNum) {
    this.rootView = rootView;
    this.ivMyCoupon = ivMyCoupon;
    this.llMyCouponNum = llMyCouponNum;
    this.multipleView = multipleView;
    this.tvEmptyCoupon = tvEmptyCoupon;
    this.tvMyCouponNum = tvMyCouponNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponSuperCouponLandingCouponViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot stand alone, so the container is required and checked before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.coupon_super_coupon_landing_coupon_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CouponSuperCouponLandingCouponViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order sets which id is reported: if ll_my_coupon_num and tv_my_coupon_num are both
    // absent, only ll_my_coupon_num is named.
    missingId: {
      id = R.id.iv_my_coupon;
      ImageView ivMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivMyCoupon == null) {
        break missingId;
      }

      id = R.id.ll_my_coupon_num;
      LinearLayout llMyCouponNum = ViewBindings.findChildViewById(rootView, id);
      if (llMyCouponNum == null) {
        break missingId;
      }

      id = R.id.multiple_view;
      // Assigning to SuperCouponMultipleView casts the found view, so another class at
      // multiple_view throws ClassCastException here.
      SuperCouponMultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R.id.tv_empty_coupon;
      TextView tvEmptyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyCoupon == null) {
        break missingId;
      }

      id = R.id.tv_my_coupon_num;
      TextView tvMyCouponNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCouponNum == null) {
        break missingId;
      }

      // The root is passed uncast, since a merge parent may be any View.
      return new CouponSuperCouponLandingCouponViewBinding(rootView, ivMyCoupon, llMyCouponNum,
          multipleView, tvEmptyCoupon, tvMyCouponNum);
    }
    // id holds the last id tried, the one whose lookup failed; getResourceName expands it to its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
