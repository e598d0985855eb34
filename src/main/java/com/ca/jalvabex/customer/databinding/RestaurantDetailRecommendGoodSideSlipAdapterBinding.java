/*
 * Binds the twelve child views of one recommended-goods item whose root must be a
 * ConstraintLayout. Both inflate methods inflate the layout without attaching it and then call
 * bind on the new root. The three-argument form can add that root to a parent itself. bind looks
 * up each child in a fixed order and, once all twelve are found, casts the root and builds the
 * binding; the first missing id ends the lookups with a NullPointerException naming that id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.widget.StrickTextView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantDetailRecommendGoodSideSlipAdapterBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot can return that type without a cast by callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StrickTextView goodsDashPrice;

  @NonNull
  public final AppCompatTextView goodsPrice;

  @NonNull
  public final ImageView ivAddRecommendGood;

  @NonNull
  public final GlideImageViewCompat ivGoodRecommend;

  @NonNull
  public final ConstraintLayout llPrice;

  @NonNull
  public final ConstraintLayout rlPicLayout;

  @NonNull
  public final AppCompatTextView tvAddNum;

  @NonNull
  public final AppCompatTextView tvBottomRightTag;

  @NonNull
  public final AppCompatTextView tvCouponAppliedPriceDesc;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvRecommendGoodName;

  @NonNull
  public final AppCompatTextView tvRecommendGoodSales;

  /**
   * Private so that only bind constructs it, with every argument already null-checked and the root
   * already cast.
   */
  private RestaurantDetailRecommendGoodSideSlipAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull StrickTextView goodsDashPrice, @NonNull AppCompatTextView goodsPrice,
      @NonNull ImageView ivAddRecommendGood, @NonNull GlideImageViewCompat ivGoodRecommend,
      @NonNull ConstraintLayout llPrice, @NonNull ConstraintLayout rlPicLayout,
      @NonNull AppCompatTextView tvAddNum, @NonNull AppCompatTextView tvBottomRightTag,
      @NonNull AppCompatTextView tvCouponAppliedPriceDesc, @NonNull AppCompatTextView tvLabel,
      @NonNull AppCompatTextView tvRecommendGoodName,
      @NonNull AppCompatTextView tvRecommendGoodSales) {
    this.rootView = rootView;
    this.goodsDashPrice = goodsDashPrice;
    this.goodsPrice = goodsPrice;
    this.ivAddRecommendGood = ivAddRecommendGood;
    this.ivGoodRecommend = ivGoodRecommend;
    this.llPrice = llPrice;
    this.rlPicLayout = rlPicLayout;
    this.tvAddNum = tvAddNum;
    this.tvBottomRightTag = tvBottomRightTag;
    this.tvCouponAppliedPriceDesc = tvCouponAppliedPriceDesc;
    this.tvLabel = tvLabel;
    this.tvRecommendGoodName = tvRecommendGoodName;
    this.tvRecommendGoodSales = tvRecommendGoodSales;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root comes back detached.
   */
  @NonNull
  public static RestaurantDetailRecommendGoodSideSlipAdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static RestaurantDetailRecommendGoodSideSlipAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets inflation use the parent for layout parameters without
    // attaching; attachment, if asked for, happens next through addView.
    View root = inflater.inflate(R.layout.restaurant_detail_recommend_good_side_slip_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds against the inflated root rather than the parent, so getRoot is the item's own
    // ConstraintLayout even when it was added to a parent.
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailRecommendGoodSideSlipAdapterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Twelve lookups run in field order, and the first null breaks out with id still set. For
    // example, if tv_label is missing, nine lookups succeed first, id is R.id.tv_label, and the
    // last two are never searched.
    missingId: {
      id = R.id.goods_dash_price;
      StrickTextView goodsDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsDashPrice == null) {
        break missingId;
      }

      id = R.id.goods_price;
      AppCompatTextView goodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.iv_add_recommend_good;
      // Each result is assigned to its declared class, so a view with the right id but the wrong
      // class throws ClassCastException here rather than being reported as missing.
      ImageView ivAddRecommendGood = ViewBindings.findChildViewById(rootView, id);
      if (ivAddRecommendGood == null) {
        break missingId;
      }

      id = R.id.iv_good_recommend;
      GlideImageViewCompat ivGoodRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodRecommend == null) {
        break missingId;
      }

      id = R.id.ll_price;
      ConstraintLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.rl_pic_layout;
      ConstraintLayout rlPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlPicLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_num;
      AppCompatTextView tvAddNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNum == null) {
        break missingId;
      }

      id = R.id.tv_bottom_right_tag;
      AppCompatTextView tvBottomRightTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomRightTag == null) {
        break missingId;
      }

      id = R.id.tv_coupon_applied_price_desc;
      AppCompatTextView tvCouponAppliedPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAppliedPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_recommend_good_name;
      AppCompatTextView tvRecommendGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendGoodName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_good_sales;
      AppCompatTextView tvRecommendGoodSales = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendGoodSales == null) {
        break missingId;
      }

      // The cast happens only after all twelve children are found; a root of another class throws
      // ClassCastException at this point.
      return new RestaurantDetailRecommendGoodSideSlipAdapterBinding((ConstraintLayout) rootView,
          goodsDashPrice, goodsPrice, ivAddRecommendGood, ivGoodRecommend, llPrice, rlPicLayout,
          tvAddNum, tvBottomRightTag, tvCouponAppliedPriceDesc, tvLabel, tvRecommendGoodName,
          tvRecommendGoodSales);
    }
    // Reached only through a break; getResourceName converts the stored id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
