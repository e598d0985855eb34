package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.cart.MoreTextView;

/**
 * Typed handles for fan_deals_goods_detail_goods_list_item. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class FanDealsGoodsDetailGoodsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivGoodItemPhoto;

  @NonNull
  public final MoreTextView tvGoodItemName;

  private FanDealsGoodsDetailGoodsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivGoodItemPhoto, @NonNull MoreTextView tvGoodItemName) {
    this.rootView = rootView;
    this.ivGoodItemPhoto = ivGoodItemPhoto;
    this.tvGoodItemName = tvGoodItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FanDealsGoodsDetailGoodsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FanDealsGoodsDetailGoodsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fan_deals_goods_detail_goods_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FanDealsGoodsDetailGoodsListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_good_item_photo;
      GlideImageViewCompat ivGoodItemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodItemPhoto == null) {
        break missingId;
      }

      id = R.id.tv_good_item_name;
      MoreTextView tvGoodItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodItemName == null) {
        break missingId;
      }

      return new FanDealsGoodsDetailGoodsListItemBinding((ConstraintLayout) rootView,
          ivGoodItemPhoto, tvGoodItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
