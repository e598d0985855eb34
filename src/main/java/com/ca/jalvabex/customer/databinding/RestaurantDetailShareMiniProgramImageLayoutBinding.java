/*
 * Holds typed references to the eight views of the share image layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which resolves each id under the root in a
 * fixed order. bind either returns a binding with every field set or throws a NullPointerException
 * naming the first id it could not find. Callers keep the binding and reach views through its
 * final fields, so no lookup repeats after bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_detail_share_mini_program_image_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantDetailShareMiniProgramImageLayoutBinding implements ViewBinding {
  /**
   * The same object the inflater returned; bind casts it to LinearLayout only after all eight
   * lookups succeed, so a missing id is reported before any ClassCastException from a wrong root
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView givRestaurantPhoto;

  @NonNull
  public final LinearLayout llCouponPriceLayout;

  /**
   * Typed as plain View, so any view class carrying rb_evaluate_score satisfies the lookup; the
   * fields typed as TextView or ImageView get a checked cast at assignment and throw
   * ClassCastException if the found view has another class.
   */
  @NonNull
  public final View rbEvaluateScore;

  @NonNull
  public final TextView tvCouponInfo;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponPriceUnit;

  @NonNull
  public final TextView tvDiscountInfo;

  @NonNull
  public final TextView tvEvaluateScore;

  private RestaurantDetailShareMiniProgramImageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView givRestaurantPhoto, @NonNull LinearLayout llCouponPriceLayout,
      @NonNull View rbEvaluateScore, @NonNull TextView tvCouponInfo, @NonNull TextView tvCouponPrice,
      @NonNull TextView tvCouponPriceUnit, @NonNull TextView tvDiscountInfo,
      @NonNull TextView tvEvaluateScore) {
    this.rootView = rootView;
    this.givRestaurantPhoto = givRestaurantPhoto;
    this.llCouponPriceLayout = llCouponPriceLayout;
    this.rbEvaluateScore = rbEvaluateScore;
    this.tvCouponInfo = tvCouponInfo;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponPriceUnit = tvCouponPriceUnit;
    this.tvDiscountInfo = tvDiscountInfo;
    this.tvEvaluateScore = tvEvaluateScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailShareMiniProgramImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and the caller must add
    // it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailShareMiniProgramImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, and parent, when given, only supplies layout params for
    // the root; attaching is done separately below so the returned view is the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.restaurant_detail_share_mini_program_image_layout, parent,
        false);
    // If attachToParent is true, parent must not be null, because addView on a null parent throws
    // NullPointerException after inflating.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailShareMiniProgramImageLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.giv_restaurant_photo;
      ImageView givRestaurantPhoto = ViewBindings.findChildViewById(rootView, id);
      if (givRestaurantPhoto == null) {
        break missingId;
      }

      id = R.id.ll_coupon_price_layout;
      LinearLayout llCouponPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCouponPriceLayout == null) {
        break missingId;
      }

      id = R.id.rb_evaluate_score;
      View rbEvaluateScore = ViewBindings.findChildViewById(rootView, id);
      if (rbEvaluateScore == null) {
        break missingId;
      }

      id = R.id.tv_coupon_info;
      TextView tvCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponInfo == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price_unit;
      TextView tvCouponPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_discount_info;
      TextView tvDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountInfo == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_score;
      TextView tvEvaluateScore = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateScore == null) {
        break missingId;
      }

      return new RestaurantDetailShareMiniProgramImageLayoutBinding((LinearLayout) rootView,
          givRestaurantPhoto, llCouponPriceLayout, rbEvaluateScore, tvCouponInfo, tvCouponPrice,
          tvCouponPriceUnit, tvDiscountInfo, tvEvaluateScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
