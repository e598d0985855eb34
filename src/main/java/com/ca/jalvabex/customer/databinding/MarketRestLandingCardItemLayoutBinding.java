/*
 * Binds market_rest_landing_card_item_layout, whose root LinearLayout carries sixteen views that
 * fall by name into a left set and a right set. Each set has a ConstraintLayout, a title, two
 * GlideImageViews, two special-icon widgets and two price TextViews. inflate creates the tree and
 * hands it to bind; bind resolves each id under the root in turn, and the private constructor
 * receives all sixteen in the same order as the fields. A returned binding therefore has no null
 * field. Any missing view or wrong root type stops construction with an exception.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.common.widgets.GoodsSpecialIconWidget;

public final class MarketRestLandingCardItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * clLeft and clRight are the two ConstraintLayout containers, one per set. Which of the other
   * fields sit inside each is set by the layout resource, and this class does not check it.
   */
  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clRight;

  /**
   * Image, special-icon and price fields are named by set first, then by position. For example,
   * ivLeftImageRight is the right-position image of the left set, and rightGoodsSpecialIconLeft is
   * the left-position icon of the right set.
   */
  @NonNull
  public final GlideImageView ivLeftImageLeft;

  @NonNull
  public final GlideImageView ivLeftImageRight;

  @NonNull
  public final GlideImageView ivRightImageLeft;

  @NonNull
  public final GlideImageView ivRightImageRight;

  @NonNull
  public final GoodsSpecialIconWidget leftGoodsSpecialIconLeft;

  @NonNull
  public final GoodsSpecialIconWidget leftGoodsSpecialIconRight;

  @NonNull
  public final GoodsSpecialIconWidget rightGoodsSpecialIconLeft;

  @NonNull
  public final GoodsSpecialIconWidget rightGoodsSpecialIconRight;

  @NonNull
  public final TextView tvLeftPriceLeft;

  @NonNull
  public final TextView tvLeftPriceRight;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvRightPriceLeft;

  @NonNull
  public final TextView tvRightPriceRight;

  @NonNull
  public final TextView tvRightTitle;

  /**
   * Parameters are matched to the call in bind by position only. Because many parameters share a
   * type, swapping two GlideImageView or TextView arguments would compile and silently bind the
   * wrong views.
   */
  private MarketRestLandingCardItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLeft, @NonNull ConstraintLayout clRight,
      @NonNull GlideImageView ivLeftImageLeft, @NonNull GlideImageView ivLeftImageRight,
      @NonNull GlideImageView ivRightImageLeft, @NonNull GlideImageView ivRightImageRight,
      @NonNull GoodsSpecialIconWidget leftGoodsSpecialIconLeft,
      @NonNull GoodsSpecialIconWidget leftGoodsSpecialIconRight,
      @NonNull GoodsSpecialIconWidget rightGoodsSpecialIconLeft,
      @NonNull GoodsSpecialIconWidget rightGoodsSpecialIconRight, @NonNull TextView tvLeftPriceLeft,
      @NonNull TextView tvLeftPriceRight, @NonNull TextView tvLeftTitle,
      @NonNull TextView tvRightPriceLeft, @NonNull TextView tvRightPriceRight,
      @NonNull TextView tvRightTitle) {
    this.rootView = rootView;
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.ivLeftImageLeft = ivLeftImageLeft;
    this.ivLeftImageRight = ivLeftImageRight;
    this.ivRightImageLeft = ivRightImageLeft;
    this.ivRightImageRight = ivRightImageRight;
    this.leftGoodsSpecialIconLeft = leftGoodsSpecialIconLeft;
    this.leftGoodsSpecialIconRight = leftGoodsSpecialIconRight;
    this.rightGoodsSpecialIconLeft = rightGoodsSpecialIconLeft;
    this.rightGoodsSpecialIconRight = rightGoodsSpecialIconRight;
    this.tvLeftPriceLeft = tvLeftPriceLeft;
    this.tvLeftPriceRight = tvLeftPriceRight;
    this.tvLeftTitle = tvLeftTitle;
    this.tvRightPriceLeft = tvRightPriceLeft;
    this.tvRightPriceRight = tvRightPriceRight;
    this.tvRightTitle = tvRightTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout and returns the same view that bind
   * received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketRestLandingCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketRestLandingCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent while
    // still returning the new root itself, which bind needs; true would return parent instead.
    View root = inflater.inflate(R.layout.market_rest_landing_card_item_layout, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation but before bind, so if a view is missing, the root is
      // already added to parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketRestLandingCardItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // All sixteen lookups must succeed before the return is reached; the first failure breaks out
    // with id still set to the id just tried. For example, if tv_left_price_left is missing, the
    // ten earlier lookups succeed, id equals R.id.tv_left_price_left, and the last five are never
    // tried.
    missingId: {
      id = R.id.cl_left;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.cl_right;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.iv_left_image_left;
      GlideImageView ivLeftImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftImageLeft == null) {
        break missingId;
      }

      id = R.id.iv_left_image_right;
      GlideImageView ivLeftImageRight = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftImageRight == null) {
        break missingId;
      }

      id = R.id.iv_right_image_left;
      GlideImageView ivRightImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImageLeft == null) {
        break missingId;
      }

      id = R.id.iv_right_image_right;
      GlideImageView ivRightImageRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImageRight == null) {
        break missingId;
      }

      id = R.id.left_goods_special_icon_left;
      GoodsSpecialIconWidget leftGoodsSpecialIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (leftGoodsSpecialIconLeft == null) {
        break missingId;
      }

      id = R.id.left_goods_special_icon_right;
      GoodsSpecialIconWidget leftGoodsSpecialIconRight = ViewBindings.findChildViewById(rootView, id);
      if (leftGoodsSpecialIconRight == null) {
        break missingId;
      }

      id = R.id.right_goods_special_icon_left;
      GoodsSpecialIconWidget rightGoodsSpecialIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (rightGoodsSpecialIconLeft == null) {
        break missingId;
      }

      id = R.id.right_goods_special_icon_right;
      GoodsSpecialIconWidget rightGoodsSpecialIconRight = ViewBindings.findChildViewById(rootView, id);
      if (rightGoodsSpecialIconRight == null) {
        break missingId;
      }

      id = R.id.tv_left_price_left;
      TextView tvLeftPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftPriceLeft == null) {
        break missingId;
      }

      id = R.id.tv_left_price_right;
      TextView tvLeftPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftPriceRight == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_price_left;
      TextView tvRightPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvRightPriceLeft == null) {
        break missingId;
      }

      id = R.id.tv_right_price_right;
      TextView tvRightPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRightPriceRight == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout is checked only here, after every child has been found, so a
      // wrong root type surfaces as ClassCastException rather than the missing-view message.
      return new MarketRestLandingCardItemLayoutBinding((LinearLayout) rootView, clLeft, clRight,
          ivLeftImageLeft, ivLeftImageRight, ivRightImageLeft, ivRightImageRight,
          leftGoodsSpecialIconLeft, leftGoodsSpecialIconRight, rightGoodsSpecialIconLeft,
          rightGoodsSpecialIconRight, tvLeftPriceLeft, tvLeftPriceRight, tvLeftTitle,
          tvRightPriceLeft, tvRightPriceRight, tvRightTitle);
    }
    // getResourceName gives the package:type/entry form of the failing id, which is then appended
    // to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
