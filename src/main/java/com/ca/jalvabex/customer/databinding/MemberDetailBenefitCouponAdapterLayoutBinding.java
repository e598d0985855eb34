/*
 * Gives typed access to the eight child views of the benefit coupon item layout: description,
 * price, percent and unit texts, a button container, a logo, a mask view and a use label. Both
 * inflate overloads create the root and pass it to bind, which looks up the ids in the order the
 * fields are declared and constructs the binding only if all eight are found.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for member_detail_benefit_coupon_adapter_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class MemberDetailBenefitCouponAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBenefitCouponDesc;

  @NonNull
  public final TextView tvCouponsPrice;

  @NonNull
  public final TextView tvCouponsPercent;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final ConstraintLayout clBenefitCouponButton;

  @NonNull
  public final ImageView ivBenefitCouponLogo;

  /**
   * Typed as View, so the lookup for view_mask accepts any view class.
   */
  @NonNull
  public final View viewMask;

  @NonNull
  public final TextView tvBenefitCouponUse;

  /**
   * Arguments must follow field order; five TextView parameters share a type, so swapping two
   * would compile and bind texts to the wrong fields.
   */
  private MemberDetailBenefitCouponAdapterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBenefitCouponDesc,
      @NonNull TextView tvCouponsPrice,
      @NonNull TextView tvCouponsPercent,
      @NonNull TextView tvPriceUnit,
      @NonNull ConstraintLayout clBenefitCouponButton,
      @NonNull ImageView ivBenefitCouponLogo,
      @NonNull View viewMask,
      @NonNull TextView tvBenefitCouponUse) {
    this.rootView = rootView;
    this.tvBenefitCouponDesc = tvBenefitCouponDesc;
    this.tvCouponsPrice = tvCouponsPrice;
    this.tvCouponsPercent = tvCouponsPercent;
    this.tvPriceUnit = tvPriceUnit;
    this.clBenefitCouponButton = clBenefitCouponButton;
    this.ivBenefitCouponLogo = ivBenefitCouponLogo;
    this.viewMask = viewMask;
    this.tvBenefitCouponUse = tvBenefitCouponUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailBenefitCouponAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without layout params until a container
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDetailBenefitCouponAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is fixed at false so the inflater only borrows parent for layout params and returns
    // the item root, which bind needs.
    View root = inflater.inflate(R.layout.member_detail_benefit_coupon_adapter_layout, parent, false);
    if (attachToParent) {
      // NullPointerException when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDetailBenefitCouponAdapterLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Leaving the block by break sends control to the throw with id set to the lookup that failed;
    // with tv_price_unit and view_mask both absent, tv_price_unit, the fourth lookup, is named.
    missingId: {
      id = R.id.tv_benefit_coupon_desc;
      // Lookups search beneath rootView; a match of another class fails the implied cast with
      // ClassCastException.
      TextView tvBenefitCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitCouponDesc == null) {
        break missingId;
      }

      id = R.id.tv_coupons_price;
      TextView tvCouponsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupons_percent;
      TextView tvCouponsPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsPercent == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.cl_benefit_coupon_button;
      ConstraintLayout clBenefitCouponButton = ViewBindings.findChildViewById(rootView, id);
      if (clBenefitCouponButton == null) {
        break missingId;
      }

      id = R.id.iv_benefit_coupon_logo;
      // An ImageView subclass with this id passes; any other class throws ClassCastException.
      ImageView ivBenefitCouponLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefitCouponLogo == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.tv_benefit_coupon_use;
      TextView tvBenefitCouponUse = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitCouponUse == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root and runs only after all eight lookups succeed.
      return new MemberDetailBenefitCouponAdapterLayoutBinding((LinearLayout) rootView, tvBenefitCouponDesc, tvCouponsPrice, tvCouponsPercent, tvPriceUnit, clBenefitCouponButton, ivBenefitCouponLogo, viewMask, tvBenefitCouponUse);
    }
    // Resources.NotFoundException replaces the intended message if the id is unknown to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
