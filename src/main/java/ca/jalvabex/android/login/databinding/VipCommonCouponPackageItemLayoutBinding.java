/*
 * Holds typed references to the five views of a merged coupon package item, found by id beneath a
 * parent view group. inflate adds the layout's children into the given parent, then hands that
 * same parent to bind. bind fetches each view in a fixed order and either builds the binding or
 * throws, naming the first id it could not find.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

/**
 * Binding of the <merge> layout vip_common_coupon_package_item_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class VipCommonCouponPackageItemLayoutBinding implements ViewBinding {
  /**
   * This is the parent itself, so getRoot returns a container that may also hold views that are
   * not part of this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clLeftContainer;

  @NonNull
  public final ImageView ivMulti;

  @NonNull
  public final TextView tvCouponDiscount;

  @NonNull
  public final TextView tvCouponsNum;

  @NonNull
  public final TextView tvCouponsRules;

  /**
   * Private so that bind is the only way to build one, which means every field of a returned
   * binding is non-null.
   */
  private VipCommonCouponPackageItemLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clLeftContainer, @NonNull ImageView ivMulti,
      @NonNull TextView tvCouponDiscount, @NonNull TextView tvCouponsNum,
      @NonNull TextView tvCouponsRules) {
    this.rootView = rootView;
    this.clLeftContainer = clLeftContainer;
    this.ivMulti = ivMulti;
    this.tvCouponDiscount = tvCouponDiscount;
    this.tvCouponsNum = tvCouponsNum;
    this.tvCouponsRules = tvCouponsRules;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipCommonCouponPackageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this fails fast with a clear
    // message; a merge layout cannot be inflated without a root to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.vip_common_coupon_package_item_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static VipCommonCouponPackageItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so after a break the id still names the absent view.
    // For example, with tv_coupons_num gone, the first three lookups succeed and the message names
    // tv_coupons_num.
    missingId: {
      id = R.id.cl_left_container;
      ConstraintLayout clLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (clLeftContainer == null) {
        break missingId;
      }

      id = R.id.iv_multi;
      ImageView ivMulti = ViewBindings.findChildViewById(rootView, id);
      if (ivMulti == null) {
        break missingId;
      }

      id = R.id.tv_coupon_discount;
      TextView tvCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tv_coupons_num;
      TextView tvCouponsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsNum == null) {
        break missingId;
      }

      id = R.id.tv_coupons_rules;
      TextView tvCouponsRules = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsRules == null) {
        break missingId;
      }

      return new VipCommonCouponPackageItemLayoutBinding(rootView, clLeftContainer, ivMulti,
          tvCouponDiscount, tvCouponsNum, tvCouponsRules);
    }
    // getResourceName turns the integer id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
