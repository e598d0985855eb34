/*
 * Inflates top_up_goods_item_layout, or wraps a view already inflated from it, and holds its
 * LinearLayout root with five child views, three of them custom widget classes. inflate builds the
 * tree and passes its root to bind. bind finds each child by id under that root, in the order tags
 * layout, add layout, name, photo, price. It calls the private constructor only when every lookup
 * has returned a view.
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
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.AddGoodsView;
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.RestaurantGoodsListTagsView;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for top_up_goods_item_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class TopUpGoodsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById is generic, so the assignment in bind casts the found view to
   * RestaurantGoodsListTagsView. A view with this id but an unrelated class fails there with
   * ClassCastException rather than the missing-view message. The same applies to the other custom
   * fields.
   */
  @NonNull
  public final RestaurantGoodsListTagsView goodsTagsLayout;

  @NonNull
  public final AddGoodsView topUpGoodAddLayout;

  @NonNull
  public final TextView topUpGoodName;

  @NonNull
  public final GlideImageViewCompat topUpGoodPhoto;

  @NonNull
  public final TextView topUpGoodPrice;

  private TopUpGoodsItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RestaurantGoodsListTagsView goodsTagsLayout, @NonNull AddGoodsView topUpGoodAddLayout,
      @NonNull TextView topUpGoodName, @NonNull GlideImageViewCompat topUpGoodPhoto,
      @NonNull TextView topUpGoodPrice) {
    this.rootView = rootView;
    this.goodsTagsLayout = goodsTagsLayout;
    this.topUpGoodAddLayout = topUpGoodAddLayout;
    this.topUpGoodName = topUpGoodName;
    this.topUpGoodPhoto = topUpGoodPhoto;
    this.topUpGoodPrice = topUpGoodPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With a parent given, the inflater takes layout params from it but leaves the root
    // unattached. Attaching waits for the addView below, which runs only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.top_up_goods_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpGoodsItemLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.goods_tags_layout;
      RestaurantGoodsListTagsView goodsTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsTagsLayout == null) {
        break missingId;
      }

      id = R.id.top_up_good_add_layout;
      AddGoodsView topUpGoodAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (topUpGoodAddLayout == null) {
        break missingId;
      }

      id = R.id.top_up_good_name;
      TextView topUpGoodName = ViewBindings.findChildViewById(rootView, id);
      if (topUpGoodName == null) {
        break missingId;
      }

      id = R.id.top_up_good_photo;
      GlideImageViewCompat topUpGoodPhoto = ViewBindings.findChildViewById(rootView, id);
      if (topUpGoodPhoto == null) {
        break missingId;
      }

      id = R.id.top_up_good_price;
      TextView topUpGoodPrice = ViewBindings.findChildViewById(rootView, id);
      if (topUpGoodPrice == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all five lookups succeed, so a root of another
      // class fails here with ClassCastException.
      return new TopUpGoodsItemLayoutBinding((LinearLayout) rootView, goodsTagsLayout,
          topUpGoodAddLayout, topUpGoodName, topUpGoodPhoto, topUpGoodPrice);
    }
    // Example: with top_up_good_name absent, the two views before it are found and id is left at
    // R.id.top_up_good_name. Photo and price are not looked up, and the exception names that one
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
