/*
 * Turns the recommend-goods card layout into typed view handles: a LinearLayout root, two
 * RestaurantGoodsRecommendViewEn children and a title TextView. Both inflate overloads end in
 * bind, which looks up each child by id and either returns a filled binding or throws. A caller
 * that already has the inflated view can call bind directly. The binding holds only final
 * references and keeps no other state.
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

import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantGoodsRecommendViewEn;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_goods_list_recommend_goods_card_view_layout_en.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantGoodsListRecommendGoodsCardViewLayoutEnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RestaurantGoodsRecommendViewEn recommendGoods1;

  @NonNull
  public final RestaurantGoodsRecommendViewEn recommendGoods2;

  @NonNull
  public final TextView tvRecommendTitle;

  private RestaurantGoodsListRecommendGoodsCardViewLayoutEnBinding(@NonNull LinearLayout rootView,
      @NonNull RestaurantGoodsRecommendViewEn recommendGoods1, @NonNull RestaurantGoodsRecommendViewEn recommendGoods2,
      @NonNull TextView tvRecommendTitle) {
    this.rootView = rootView;
    this.recommendGoods1 = recommendGoods1;
    this.recommendGoods2 = recommendGoods2;
    this.tvRecommendTitle = tvRecommendTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantGoodsListRecommendGoodsCardViewLayoutEnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied until a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantGoodsListRecommendGoodsCardViewLayoutEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent,
    // which bind needs; parent, when given, still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.restaurant_goods_list_recommend_goods_card_view_layout_en,
        parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantGoodsListRecommendGoodsCardViewLayoutEnBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.recommend_goods1;
      // If several views are missing, the order of these checks decides which one is reported:
      // with both recommend_goods2 and tv_recommend_title absent, the message names
      // recommend_goods2.
      RestaurantGoodsRecommendViewEn recommendGoods1 = ViewBindings.findChildViewById(rootView, id);
      if (recommendGoods1 == null) {
        break missingId;
      }

      id = R.id.recommend_goods2;
      RestaurantGoodsRecommendViewEn recommendGoods2 = ViewBindings.findChildViewById(rootView, id);
      if (recommendGoods2 == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout, so only this
      // layout's root fits.
      return new RestaurantGoodsListRecommendGoodsCardViewLayoutEnBinding((LinearLayout) rootView,
          recommendGoods1, recommendGoods2, tvRecommendTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
