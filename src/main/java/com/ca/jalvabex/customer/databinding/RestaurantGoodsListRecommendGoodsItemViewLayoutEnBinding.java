/*
 * Gives typed access to the five views of a recommended-goods item: a GlideImageViewCompat, an
 * AddCartViewEn and three TextViews. inflate adds the layout's children into the caller's
 * container and hands that container to bind. bind checks each id in turn and builds the binding
 * only when all five are found; otherwise it throws naming the first missing id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.AddCartViewEn;

/**
 * Binding for restaurant_goods_list_recommend_goods_item_view_layout_en, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantGoodsListRecommendGoodsItemViewLayoutEnBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat givGoodsPhoto;

  @NonNull
  public final AddCartViewEn recommendGoodsAddCartViewEn;

  @NonNull
  public final TextView tvRecommendGoodsDashPrice;

  @NonNull
  public final TextView tvRecommendGoodsName;

  @NonNull
  public final TextView tvRecommendGoodsPrice;

  private RestaurantGoodsListRecommendGoodsItemViewLayoutEnBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat givGoodsPhoto, @NonNull AddCartViewEn recommendGoodsAddCartViewEn,
      @NonNull TextView tvRecommendGoodsDashPrice, @NonNull TextView tvRecommendGoodsName,
      @NonNull TextView tvRecommendGoodsPrice) {
    this.rootView = rootView;
    this.givGoodsPhoto = givGoodsPhoto;
    this.recommendGoodsAddCartViewEn = recommendGoodsAddCartViewEn;
    this.tvRecommendGoodsDashPrice = tvRecommendGoodsDashPrice;
    this.tvRecommendGoodsName = tvRecommendGoodsName;
    this.tvRecommendGoodsPrice = tvRecommendGoodsPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static RestaurantGoodsListRecommendGoodsItemViewLayoutEnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null; a <merge> layout
    // cannot be inflated without such a parent, and its children are added to parent directly.
    inflater.inflate(R.layout.restaurant_goods_list_recommend_goods_item_view_layout_en, parent);
    // bind receives parent, so the lookups search all of parent's children, not only the ones this
    // inflate just added.
    return bind(parent);
  }

  @NonNull
  public static RestaurantGoodsListRecommendGoodsItemViewLayoutEnBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.giv_goods_photo;
      // Each lookup is by id under rootView, and the result is cast to the declared type; a view
      // with the right id but another class fails with ClassCastException.
      GlideImageViewCompat givGoodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (givGoodsPhoto == null) {
        break missingId;
      }

      id = R.id.recommend_goods_add_cart_view_en;
      AddCartViewEn recommendGoodsAddCartViewEn = ViewBindings.findChildViewById(rootView, id);
      if (recommendGoodsAddCartViewEn == null) {
        break missingId;
      }

      id = R.id.tv_recommend_goods_dash_price;
      TextView tvRecommendGoodsDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendGoodsDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_recommend_goods_name;
      TextView tvRecommendGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_goods_price;
      TextView tvRecommendGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendGoodsPrice == null) {
        break missingId;
      }

      // No cast is needed here because the root is kept as a plain View: for a <merge> layout it
      // is whatever container the caller supplied.
      return new RestaurantGoodsListRecommendGoodsItemViewLayoutEnBinding(rootView, givGoodsPhoto,
          recommendGoodsAddCartViewEn, tvRecommendGoodsDashPrice, tvRecommendGoodsName,
          tvRecommendGoodsPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name from getResourceName, for
    // example one ending in id/tv_recommend_goods_price when only that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
