/*
 * Wraps one inflated cart item row layout and hands its child views to callers as typed, final
 * fields. Callers either call inflate, which loads the layout and passes the new root to bind, or
 * call bind directly on a view that is already inflated. bind looks up each required child by id
 * in a fixed order and builds the binding only when every lookup succeeds. If a child is missing,
 * it throws at once, naming that child's resource. The finished binding holds no other state, so a
 * caller may keep it for the life of the view tree.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.common.widgets.GoodsSpecialIconWidget;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Each instance is tied to a single view tree, and every field points into that tree. Inflating
 * again gives a new instance with new views, so a binding kept from an earlier inflation refers to
 * the old views.
 */
public final class RestaurantMiniShopCartGoodsItemLayoutBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot. bind casts it to ConstraintLayout,
   * so the layout's root element must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMiniCartPriceView;

  @NonNull
  public final FrameLayout flGoodsIcon;

  @NonNull
  public final AppCompatTextView goodsAttributesDescTv;

  @NonNull
  public final ConstraintLayout goodsAttributesLayout;

  @NonNull
  public final ImageView goodsAttributesModifyIv;

  @NonNull
  public final LinearLayout goodsInfoLayout;

  @NonNull
  public final AppCompatTextView goodsNameTv;

  @NonNull
  public final ConstraintLayout goodsPurchaseView;

  @NonNull
  public final GoodsSpecialIconWidget goodsSpecialIcon;

  @NonNull
  public final GlideImageView ivGoodsPic;

  @NonNull
  public final GlideImageView ivGoodsTag;

  @NonNull
  public final ImageView ivMinusSign;

  @NonNull
  public final ImageView ivPlusSign;

  @NonNull
  public final ImageView ivRightMiniCart;

  @NonNull
  public final AppCompatTextView tvAppointTimeTag;

  @NonNull
  public final AppCompatTextView tvMiniCartFinalPrice;

  @NonNull
  public final AppCompatTextView tvMiniCartIntegral;

  @NonNull
  public final AppCompatTextView tvMiniCartOriginPrice;

  @NonNull
  public final AppCompatTextView tvPlusMinusCount;

  /**
   * The constructor is private, so bind is the only way to build an instance. Because bind checks
   * every child first, all twenty arguments are non-null by the time they get here.
   */
  private RestaurantMiniShopCartGoodsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMiniCartPriceView, @NonNull FrameLayout flGoodsIcon,
      @NonNull AppCompatTextView goodsAttributesDescTv,
      @NonNull ConstraintLayout goodsAttributesLayout,
      @NonNull ImageView goodsAttributesModifyIv, @NonNull LinearLayout goodsInfoLayout,
      @NonNull AppCompatTextView goodsNameTv, @NonNull ConstraintLayout goodsPurchaseView,
      @NonNull GoodsSpecialIconWidget goodsSpecialIcon, @NonNull GlideImageView ivGoodsPic,
      @NonNull GlideImageView ivGoodsTag, @NonNull ImageView ivMinusSign,
      @NonNull ImageView ivPlusSign, @NonNull ImageView ivRightMiniCart,
      @NonNull AppCompatTextView tvAppointTimeTag,
      @NonNull AppCompatTextView tvMiniCartFinalPrice,
      @NonNull AppCompatTextView tvMiniCartIntegral,
      @NonNull AppCompatTextView tvMiniCartOriginPrice,
      @NonNull AppCompatTextView tvPlusMinusCount) {
    this.rootView = rootView;
    this.clMiniCartPriceView = clMiniCartPriceView;
    this.flGoodsIcon = flGoodsIcon;
    this.goodsAttributesDescTv = goodsAttributesDescTv;
    this.goodsAttributesLayout = goodsAttributesLayout;
    this.goodsAttributesModifyIv = goodsAttributesModifyIv;
    this.goodsInfoLayout = goodsInfoLayout;
    this.goodsNameTv = goodsNameTv;
    this.goodsPurchaseView = goodsPurchaseView;
    this.goodsSpecialIcon = goodsSpecialIcon;
    this.ivGoodsPic = ivGoodsPic;
    this.ivGoodsTag = ivGoodsTag;
    this.ivMinusSign = ivMinusSign;
    this.ivPlusSign = ivPlusSign;
    this.ivRightMiniCart = ivRightMiniCart;
    this.tvAppointTimeTag = tvAppointTimeTag;
    this.tvMiniCartFinalPrice = tvMiniCartFinalPrice;
    this.tvMiniCartIntegral = tvMiniCartIntegral;
    this.tvMiniCartOriginPrice = tvMiniCartOriginPrice;
    this.tvPlusMinusCount = tvPlusMinusCount;
  }

  /**
   * Returns the root this binding was built on, which is the view a caller adds to its own
   * hierarchy. The getters and fields reach only views inside this root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds an unattached item. It passes a null parent and false, so no layout params come from a
   * container, and the caller must attach the root itself.
   */
  @NonNull
  public static RestaurantMiniShopCartGoodsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent.addView is called, so a non-null parent has to be supplied
   * in that case. With false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static RestaurantMiniShopCartGoodsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from the parent's type while still returning the layout's own root, which bind needs rather
    // than the parent.
    View root = inflater.inflate(R.layout.restaurant_mini_shop_cart_goods_item_layout, parent, false);
    // Attaching here with a separate addView call, instead of inside inflate, keeps root as the
    // layout's own top view in both branches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view whose tree already holds this layout, such as an item view a list adapter
   * reuses. Each lookup is generic, so if a found view is not of the declared type, the assignment
   * to the typed local fails with ClassCastException before the null check.
   */
  @NonNull
  public static RestaurantMiniShopCartGoodsItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as an early exit. Any failed lookup breaks out to the throw below
    // the block, and reaching the return means all nineteen children were found.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id of the child that
      // failed. For example, if cl_mini_cart_price_view is present but fl_goods_icon is not, id
      // ends as R.id.fl_goods_icon and that is the name reported.
      id = R.id.cl_mini_cart_price_view;
      ConstraintLayout clMiniCartPriceView = ViewBindings.findChildViewById(rootView, id);
      if (clMiniCartPriceView == null) {
        break missingId;
      }

      id = R.id.fl_goods_icon;
      FrameLayout flGoodsIcon = ViewBindings.findChildViewById(rootView, id);
      if (flGoodsIcon == null) {
        break missingId;
      }

      id = R.id.goods_attributes_desc_tv;
      AppCompatTextView goodsAttributesDescTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsAttributesDescTv == null) {
        break missingId;
      }

      id = R.id.goods_attributes_layout;
      ConstraintLayout goodsAttributesLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsAttributesLayout == null) {
        break missingId;
      }

      id = R.id.goods_attributes_modify_iv;
      ImageView goodsAttributesModifyIv = ViewBindings.findChildViewById(rootView, id);
      if (goodsAttributesModifyIv == null) {
        break missingId;
      }

      id = R.id.goods_info_layout;
      LinearLayout goodsInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoLayout == null) {
        break missingId;
      }

      id = R.id.goods_name_tv;
      AppCompatTextView goodsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameTv == null) {
        break missingId;
      }

      id = R.id.goods_purchase_view;
      ConstraintLayout goodsPurchaseView = ViewBindings.findChildViewById(rootView, id);
      if (goodsPurchaseView == null) {
        break missingId;
      }

      id = R.id.goods_special_icon;
      GoodsSpecialIconWidget goodsSpecialIcon = ViewBindings.findChildViewById(rootView, id);
      if (goodsSpecialIcon == null) {
        break missingId;
      }

      id = R.id.iv_goods_pic;
      GlideImageView ivGoodsPic = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsPic == null) {
        break missingId;
      }

      id = R.id.iv_goods_tag;
      GlideImageView ivGoodsTag = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsTag == null) {
        break missingId;
      }

      id = R.id.iv_minus_sign;
      ImageView ivMinusSign = ViewBindings.findChildViewById(rootView, id);
      if (ivMinusSign == null) {
        break missingId;
      }

      id = R.id.iv_plus_sign;
      ImageView ivPlusSign = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusSign == null) {
        break missingId;
      }

      id = R.id.iv_right_mini_cart;
      ImageView ivRightMiniCart = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMiniCart == null) {
        break missingId;
      }

      id = R.id.tv_appoint_time_tag;
      AppCompatTextView tvAppointTimeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointTimeTag == null) {
        break missingId;
      }

      id = R.id.tv_mini_cart_final_price;
      AppCompatTextView tvMiniCartFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniCartFinalPrice == null) {
        break missingId;
      }

      id = R.id.tv_mini_cart_integral;
      AppCompatTextView tvMiniCartIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniCartIntegral == null) {
        break missingId;
      }

      id = R.id.tv_mini_cart_origin_price;
      AppCompatTextView tvMiniCartOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniCartOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_plus_minus_count;
      AppCompatTextView tvPlusMinusCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusMinusCount == null) {
        break missingId;
      }

      // The cast of rootView happens only after every child lookup has passed. A root that is not
      // a ConstraintLayout therefore fails here with ClassCastException, not with the missing-view
      // error.
      return new RestaurantMiniShopCartGoodsItemLayoutBinding((ConstraintLayout) rootView,
          clMiniCartPriceView, flGoodsIcon, goodsAttributesDescTv, goodsAttributesLayout,
          goodsAttributesModifyIv, goodsInfoLayout, goodsNameTv, goodsPurchaseView,
          goodsSpecialIcon, ivGoodsPic, ivGoodsTag, ivMinusSign, ivPlusSign, ivRightMiniCart,
          tvAppointTimeTag, tvMiniCartFinalPrice, tvMiniCartIntegral, tvMiniCartOriginPrice,
          tvPlusMinusCount);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view from the layout. Only the first missing child in lookup order is reported,
    // even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
