/*
 * Maps the recommend-goods list item layout to typed handles on a LinearLayout root: an
 * AddCartViewEn, a GlideImageViewCompat and four TextViews. The inflate overloads inflate the
 * layout, optionally add it to a parent and pass its root to bind. bind resolves the six ids in a
 * fixed order and builds the binding only when all are found. The handles are final and set once
 * in the private constructor.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.AddCartViewEn;

/**
 * Typed handles for restaurant_goods_recommend_goods_list_item_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantGoodsRecommendGoodsListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddCartViewEn addCartViewEn;

  @NonNull
  public final TextView goodsDashPrice;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final GlideImageViewCompat goodsPhoto;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final TextView tvLabel;

  private RestaurantGoodsRecommendGoodsListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AddCartViewEn addCartViewEn, @NonNull TextView goodsDashPrice, @NonNull TextView goodsName,
      @NonNull GlideImageViewCompat goodsPhoto, @NonNull TextView goodsPrice, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.addCartViewEn = addCartViewEn;
    this.goodsDashPrice = goodsDashPrice;
    this.goodsName = goodsName;
    this.goodsPhoto = goodsPhoto;
    this.goodsPrice = goodsPrice;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantGoodsRecommendGoodsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling without a parent leaves the root detached and without LayoutParams from any
    // container; the caller must add it somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantGoodsRecommendGoodsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own LinearLayout, which bind and its
    // cast rely on; with true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.restaurant_goods_recommend_goods_list_item_layout, parent,
        false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantGoodsRecommendGoodsListItemLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.add_cart_view_en;
      // Ids are checked in this order, so with add_cart_view_en and tv_label both absent the
      // exception names add_cart_view_en; once an earlier view is missing, no later view is looked
      // up.
      AddCartViewEn addCartViewEn = ViewBindings.findChildViewById(rootView, id);
      if (addCartViewEn == null) {
        break missingId;
      }

      id = R.id.goods_dash_price;
      TextView goodsDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsDashPrice == null) {
        break missingId;
      }

      id = R.id.goods_name;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goods_photo;
      GlideImageViewCompat goodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (goodsPhoto == null) {
        break missingId;
      }

      id = R.id.goods_price;
      TextView goodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // rootView must be this layout's LinearLayout root; any other type makes the cast throw
      // ClassCastException.
      return new RestaurantGoodsRecommendGoodsListItemLayoutBinding((LinearLayout) rootView,
          addCartViewEn, goodsDashPrice, goodsName, goodsPhoto, goodsPrice, tvLabel);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable name, such as one ending in id/goods_price, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
