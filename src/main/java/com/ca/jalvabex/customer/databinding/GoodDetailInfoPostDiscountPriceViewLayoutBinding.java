/*
 * Binds a goods detail block for a post-discount price: two ConstraintLayout groups, five text
 * views, and add, colour tag, normal tag and parameter views, inflated straight into a parent the
 * caller provides. inflate adds the layout's children to parent and passes parent to bind, which
 * searches under it for eleven ids and either builds the binding or throws, naming the first one
 * missing. The view types repeat those of the normal price binding, but every id except
 * tv_goods_price_suffix differs, so code handling both bindings must read each one's own fields.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.restaurant.gooddetail.views.GoodDetailInfoColourTagsView;
import com.ca.jalvabex.android.restaurant.gooddetail.views.GoodDetailInfoNormalTagsView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.detail.view.widgets.GoodDetailInfoInfoParameterView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailAddLayout;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class GoodDetailInfoPostDiscountPriceViewLayoutBinding implements ViewBinding {
  /**
   * Typed as View because after inflate it is the caller's parent, whose type this class does not
   * fix. The two ConstraintLayouts are children found by id.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clPostDiscountGoodInfo;

  @NonNull
  public final ConstraintLayout clPostDiscountPriceInfo;

  @NonNull
  public final AppCompatTextView tvGoodsPriceSuffix;

  @NonNull
  public final AppCompatTextView tvPostDiscountCouponAppliedInfo;

  @NonNull
  public final AppCompatTextView tvPostDiscountCouponAppliedPrice;

  @NonNull
  public final AppCompatTextView tvPostDiscountName;

  @NonNull
  public final AppCompatTextView tvPostDiscountPrice;

  /**
   * Looked up by v_goods_add_view, while the normal price binding finds the same
   * GoodsDetailAddLayout type under v_goods_add_layout. The two layouts do not share this id.
   */
  @NonNull
  public final GoodsDetailAddLayout vGoodsAddView;

  @NonNull
  public final GoodDetailInfoColourTagsView vPostDiscountColourTagsView;

  @NonNull
  public final GoodDetailInfoNormalTagsView vPostDiscountNormalTagsView;

  @NonNull
  public final GoodDetailInfoInfoParameterView vPostDiscountParameterView;

  /**
   * Twelve parameters in a fixed order. Several share AppCompatTextView or ConstraintLayout, so
   * the compiler will not catch two of them being swapped in the call from bind.
   */
  private GoodDetailInfoPostDiscountPriceViewLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clPostDiscountGoodInfo,
      @NonNull ConstraintLayout clPostDiscountPriceInfo,
      @NonNull AppCompatTextView tvGoodsPriceSuffix,
      @NonNull AppCompatTextView tvPostDiscountCouponAppliedInfo,
      @NonNull AppCompatTextView tvPostDiscountCouponAppliedPrice,
      @NonNull AppCompatTextView tvPostDiscountName, @NonNull AppCompatTextView tvPostDiscountPrice,
      @NonNull GoodsDetailAddLayout vGoodsAddView,
      @NonNull GoodDetailInfoColourTagsView vPostDiscountColourTagsView,
      @NonNull GoodDetailInfoNormalTagsView vPostDiscountNormalTagsView,
      @NonNull GoodDetailInfoInfoParameterView vPostDiscountParameterView) {
    this.rootView = rootView;
    this.clPostDiscountGoodInfo = clPostDiscountGoodInfo;
    this.clPostDiscountPriceInfo = clPostDiscountPriceInfo;
    this.tvGoodsPriceSuffix = tvGoodsPriceSuffix;
    this.tvPostDiscountCouponAppliedInfo = tvPostDiscountCouponAppliedInfo;
    this.tvPostDiscountCouponAppliedPrice = tvPostDiscountCouponAppliedPrice;
    this.tvPostDiscountName = tvPostDiscountName;
    this.tvPostDiscountPrice = tvPostDiscountPrice;
    this.vGoodsAddView = vGoodsAddView;
    this.vPostDiscountColourTagsView = vPostDiscountColourTagsView;
    this.vPostDiscountNormalTagsView = vPostDiscountNormalTagsView;
    this.vPostDiscountParameterView = vPostDiscountParameterView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view bind received, so after inflate this is the parent passed in, not a new
    // view.
    return rootView;
  }

  @NonNull
  public static GoodDetailInfoPostDiscountPriceViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Without this check, a null parent would make inflate return a detached tree, and bind would
    // then be handed null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is dropped: with a non-null root, the inflater attaches the views and
    // returns parent, which is handed to bind directly.
    inflater.inflate(R.layout.good_detail_info_post_discount_price_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static GoodDetailInfoPostDiscountPriceViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Eleven required views are checked in declaration order. id is overwritten before every lookup,
    // so on a break it holds the one not found. If cl_post_discount_good_info and a later view are
    // both missing, only cl_post_discount_good_info is reported.
    missingId: {
      // findChildViewById searches only the root's children and their subtrees. A root that is not
      // a ViewGroup therefore yields null here, and binding such a view fails on this first id.
      id = R.id.cl_post_discount_good_info;
      ConstraintLayout clPostDiscountGoodInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPostDiscountGoodInfo == null) {
        break missingId;
      }

      id = R.id.cl_post_discount_price_info;
      ConstraintLayout clPostDiscountPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPostDiscountPriceInfo == null) {
        break missingId;
      }

      id = R.id.tv_goods_price_suffix;
      AppCompatTextView tvGoodsPriceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPriceSuffix == null) {
        break missingId;
      }

      id = R.id.tv_post_discount_coupon_applied_info;
      AppCompatTextView tvPostDiscountCouponAppliedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPostDiscountCouponAppliedInfo == null) {
        break missingId;
      }

      id = R.id.tv_post_discount_coupon_applied_price;
      AppCompatTextView tvPostDiscountCouponAppliedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPostDiscountCouponAppliedPrice == null) {
        break missingId;
      }

      id = R.id.tv_post_discount_name;
      AppCompatTextView tvPostDiscountName = ViewBindings.findChildViewById(rootView, id);
      if (tvPostDiscountName == null) {
        break missingId;
      }

      id = R.id.tv_post_discount_price;
      AppCompatTextView tvPostDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPostDiscountPrice == null) {
        break missingId;
      }

      id = R.id.v_goods_add_view;
      GoodsDetailAddLayout vGoodsAddView = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsAddView == null) {
        break missingId;
      }

      id = R.id.v_post_discount_colour_tags_view;
      GoodDetailInfoColourTagsView vPostDiscountColourTagsView = ViewBindings.findChildViewById(rootView, id);
      if (vPostDiscountColourTagsView == null) {
        break missingId;
      }

      id = R.id.v_post_discount_normal_tags_view;
      GoodDetailInfoNormalTagsView vPostDiscountNormalTagsView = ViewBindings.findChildViewById(rootView, id);
      if (vPostDiscountNormalTagsView == null) {
        break missingId;
      }

      id = R.id.v_post_discount_parameter_view;
      GoodDetailInfoInfoParameterView vPostDiscountParameterView = ViewBindings.findChildViewById(rootView, id);
      if (vPostDiscountParameterView == null) {
        break missingId;
      }

      // Only reached when all eleven lookups returned a view, which keeps the @NonNull fields true.
      return new GoodDetailInfoPostDiscountPriceViewLayoutBinding(rootView, clPostDiscountGoodInfo,
          clPostDiscountPriceInfo, tvGoodsPriceSuffix, tvPostDiscountCouponAppliedInfo,
          tvPostDiscountCouponAppliedPrice,
          tvPostDiscountName, tvPostDiscountPrice, vGoodsAddView, vPostDiscountColourTagsView,
          vPostDiscountNormalTagsView, vPostDiscountParameterView);
    }
    // At this point id holds the failing lookup's resource id, and getResourceName turns it into
    // the package:type/entry text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, the same type the other bindings in this
    // package throw for a missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
