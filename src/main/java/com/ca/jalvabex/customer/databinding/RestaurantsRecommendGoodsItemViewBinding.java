/*
 * Holds typed references to one goods item view: its root LinearLayout, a photo, a name and two
 * price texts. Both inflate overloads inflate the layout unattached, optionally add it to a
 * parent, and then pass it to bind. bind looks each child up by id and builds the instance only
 * when all four are found.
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

/**
 * Typed handles for restaurants_recommend_goods_item_view.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantsRecommendGoodsItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dashPriceView;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final GlideImageViewCompat goodsPhoto;

  @NonNull
  public final TextView priceView;

  private RestaurantsRecommendGoodsItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dashPriceView, @NonNull TextView goodsName,
      @NonNull GlideImageViewCompat goodsPhoto, @NonNull TextView priceView) {
    this.rootView = rootView;
    this.dashPriceView = dashPriceView;
    this.goodsName = goodsName;
    this.goodsPhoto = goodsPhoto;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantsRecommendGoodsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form gives no parent, so the root gets no container layout params and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantsRecommendGoodsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root comes back instead of the parent; a
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.restaurants_recommend_goods_item_view, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantsRecommendGoodsItemViewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.dash_price_view;
      TextView dashPriceView = ViewBindings.findChildViewById(rootView, id);
      if (dashPriceView == null) {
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

      id = R.id.price_view;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new RestaurantsRecommendGoodsItemViewBinding((LinearLayout) rootView, dashPriceView,
          goodsName, goodsPhoto, priceView);
    }
    // Example: if goods_name is absent, id still holds R.id.goods_name, so the message names that
    // resource and the photo and price lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
