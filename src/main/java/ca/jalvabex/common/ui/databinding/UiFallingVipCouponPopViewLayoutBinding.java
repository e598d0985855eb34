/*
 * Binds a coupon pop view layout to typed fields. inflate creates the view tree and hands it to
 * bind, which looks up each required child by id and builds the binding. A missing child makes
 * bind throw a NullPointerException naming the missing resource id, so no field is null once
 * construction succeeds. Unlike the other children, clCouponContent is not looked up; it is the
 * root view itself.
 */
package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.ui.R;

import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.CouponLineView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.shadow.ShadowConstraintLayout;

public final class UiFallingVipCouponPopViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clButton;

  /**
   * Holds the same object as rootView, since bind assigns the root to it.
   */
  @NonNull
  public final RelativeLayout clCouponContent;

  @NonNull
  public final ConstraintLayout clRestaurantDetailCouponTopView;

  @NonNull
  public final CouponLineView couponLineView;

  @NonNull
  public final ShadowConstraintLayout shadowLayout;

  @NonNull
  public final AppCompatTextView tvCouponContent;

  @NonNull
  public final AppCompatTextView tvCouponTitle;

  @NonNull
  public final AppCompatTextView tvReceiveCoupon;

  @NonNull
  public final AppCompatTextView tvTitle;

  private UiFallingVipCouponPopViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clButton, @NonNull RelativeLayout clCouponContent,
      @NonNull ConstraintLayout clRestaurantDetailCouponTopView,
      @NonNull CouponLineView couponLineView, @NonNull ShadowConstraintLayout shadowLayout,
      @NonNull AppCompatTextView tvCouponContent, @NonNull AppCompatTextView tvCouponTitle,
      @NonNull AppCompatTextView tvReceiveCoupon, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clButton = clButton;
    this.clCouponContent = clCouponContent;
    this.clRestaurantDetailCouponTopView = clRestaurantDetailCouponTopView;
    this.couponLineView = couponLineView;
    this.shadowLayout = shadowLayout;
    this.tvCouponContent = tvCouponContent;
    this.tvCouponTitle = tvCouponTitle;
    this.tvReceiveCoupon = tvReceiveCoupon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFallingVipCouponPopViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is not attached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFallingVipCouponPopViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be created from it; attachToRoot is
    // false, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.ui_falling_vip_coupon_pop_view_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFallingVipCouponPopViewLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break it names the child that was
    // not found.
    int id;
    // Each failed lookup breaks out of this block with id still set. The lookups run in a fixed
    // order, so if several children are missing, only the first is reported.
    missingId: {
      id = R.id.cl_button;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      // Takes the root cast to RelativeLayout instead of a child lookup, so this step cannot
      // return null; a root of another type throws ClassCastException here.
      RelativeLayout clCouponContent = (RelativeLayout) rootView;

      id = R.id.cl_restaurant_detail_coupon_top_view;
      ConstraintLayout clRestaurantDetailCouponTopView = ViewBindings.findChildViewById(rootView, id);
      if (clRestaurantDetailCouponTopView == null) {
        break missingId;
      }

      id = R.id.coupon_line_view;
      CouponLineView couponLineView = ViewBindings.findChildViewById(rootView, id);
      if (couponLineView == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      ShadowConstraintLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.tv_coupon_content;
      AppCompatTextView tvCouponContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponContent == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      AppCompatTextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_receive_coupon;
      AppCompatTextView tvReceiveCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveCoupon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UiFallingVipCouponPopViewLayoutBinding((RelativeLayout) rootView, clButton, clCouponContent,
          clRestaurantDetailCouponTopView, couponLineView, shadowLayout, tvCouponContent,
          tvCouponTitle, tvReceiveCoupon, tvTitle);
    }
    // Converts the numeric id to its resource name for the error message; this point is reached
    // only when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
