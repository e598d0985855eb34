/*
 * Gives typed access to a goods detail price block made of four text views plus colour tag, normal
 * tag, add and parameter views, all inflated directly into a parent the caller supplies. inflate
 * attaches the layout's children to that parent and then binds against the parent itself, so
 * getRoot returns the caller's view rather than a new one. The fields are final and are filled
 * only after bind has found every child.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.restaurant.gooddetail.views.GoodDetailInfoColourTagsView;
import com.ca.jalvabex.android.restaurant.gooddetail.views.GoodDetailInfoNormalTagsView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.detail.view.widgets.GoodDetailInfoInfoParameterView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailAddLayout;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class GoodDetailInfoNormalPriceViewLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate, that is the caller's parent, not a view the
   * layout created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvGoodsPriceSuffix;

  @NonNull
  public final AppCompatTextView tvNormalDashPrice;

  @NonNull
  public final AppCompatTextView tvNormalName;

  @NonNull
  public final AppCompatTextView tvNormalPrice;

  @NonNull
  public final GoodDetailInfoColourTagsView vColourTagsView;

  /**
   * The declared type must match the element in the layout. findChildViewById returns a generic
   * type, so a mismatch surfaces as a ClassCastException inside bind, not as a null.
   */
  @NonNull
  public final GoodsDetailAddLayout vGoodsAddLayout;

  @NonNull
  public final GoodDetailInfoNormalTagsView vNormalTagsView;

  @NonNull
  public final GoodDetailInfoInfoParameterView vParameterView;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private GoodDetailInfoNormalPriceViewLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvGoodsPriceSuffix, @NonNull AppCompatTextView tvNormalDashPrice, @NonNull AppCompatTextView tvNormalName,
      @NonNull AppCompatTextView tvNormalPrice, @NonNull GoodDetailInfoColourTagsView vColourTagsView,
      @NonNull GoodsDetailAddLayout vGoodsAddLayout,
      @NonNull GoodDetailInfoNormalTagsView vNormalTagsView,
      @NonNull GoodDetailInfoInfoParameterView vParameterView) {
    this.rootView = rootView;
    this.tvGoodsPriceSuffix = tvGoodsPriceSuffix;
    this.tvNormalDashPrice = tvNormalDashPrice;
    this.tvNormalName = tvNormalName;
    this.tvNormalPrice = tvNormalPrice;
    this.vColourTagsView = vColourTagsView;
    this.vGoodsAddLayout = vGoodsAddLayout;
    this.vNormalTagsView = vNormalTagsView;
    this.vParameterView = vParameterView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodDetailInfoNormalPriceViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull does not stop a null at runtime, so this check throws a NullPointerException naming
    // the argument before inflate is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent. The
    // returned view is ignored because bind searches parent for the children.
    inflater.inflate(R.layout.good_detail_info_normal_price_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static GoodDetailInfoNormalPriceViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // All eight views are required; if any is absent, no binding is built. Checks run in
    // declaration order, so when several are missing only the first is named, for example
    // tv_normal_dash_price before tv_normal_name.
    missingId: {
      id = R.id.tv_goods_price_suffix;
      AppCompatTextView tvGoodsPriceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPriceSuffix == null) {
        break missingId;
      }

      id = R.id.tv_normal_dash_price;
      AppCompatTextView tvNormalDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_normal_name;
      AppCompatTextView tvNormalName = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalName == null) {
        break missingId;
      }

      id = R.id.tv_normal_price;
      AppCompatTextView tvNormalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalPrice == null) {
        break missingId;
      }

      id = R.id.v_colour_tags_view;
      GoodDetailInfoColourTagsView vColourTagsView = ViewBindings.findChildViewById(rootView, id);
      if (vColourTagsView == null) {
        break missingId;
      }

      id = R.id.v_goods_add_layout;
      GoodsDetailAddLayout vGoodsAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsAddLayout == null) {
        break missingId;
      }

      id = R.id.v_normal_tags_view;
      GoodDetailInfoNormalTagsView vNormalTagsView = ViewBindings.findChildViewById(rootView, id);
      if (vNormalTagsView == null) {
        break missingId;
      }

      id = R.id.v_parameter_view;
      GoodDetailInfoInfoParameterView vParameterView = ViewBindings.findChildViewById(rootView, id);
      if (vParameterView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Four of them share the
      // AppCompatTextView type, so a swap would still compile and would bind the wrong text views
      // to the fields.
      return new GoodDetailInfoNormalPriceViewLayoutBinding(rootView, tvGoodsPriceSuffix,
          tvNormalDashPrice, tvNormalName, tvNormalPrice, vColourTagsView, vGoodsAddLayout, vNormalTagsView,
          vParameterView);
    }
    // Reached only through a break, so id is the resource id of the failed lookup. getResourceName
    // formats it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
