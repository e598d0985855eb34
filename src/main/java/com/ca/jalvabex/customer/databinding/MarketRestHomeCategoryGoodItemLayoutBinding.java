/*
 * Gives typed access to the seven child views of the category good item layout, so callers read
 * fields instead of calling findViewById each time. Both inflate overloads create the root view
 * and hand it to bind, which resolves each child id in a fixed order and passes the results to the
 * private constructor.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for market_rest_home_category_good_item_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class MarketRestHomeCategoryGoodItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoodAddPurchase;

  @NonNull
  public final GlideImageViewCompat ivGoodPhoto;

  @NonNull
  public final TextView tvGoodAddNum;

  @NonNull
  public final TextView tvGoodDashPrice;

  @NonNull
  public final TextView tvGoodDiscountTag;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvGoodPrice;

  private MarketRestHomeCategoryGoodItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGoodAddPurchase, @NonNull GlideImageViewCompat ivGoodPhoto,
      @NonNull TextView tvGoodAddNum, @NonNull TextView tvGoodDashPrice,
      @NonNull TextView tvGoodDiscountTag, @NonNull TextView tvGoodName,
      @NonNull TextView tvGoodPrice) {
    this.rootView = rootView;
    this.ivGoodAddPurchase = ivGoodAddPurchase;
    this.ivGoodPhoto = ivGoodPhoto;
    this.tvGoodAddNum = tvGoodAddNum;
    this.tvGoodDashPrice = tvGoodDashPrice;
    this.tvGoodDiscountTag = tvGoodDiscountTag;
    this.tvGoodName = tvGoodName;
    this.tvGoodPrice = tvGoodPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketRestHomeCategoryGoodItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are ignored until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketRestHomeCategoryGoodItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so parent only supplies layout params; attaching by hand below
    // keeps root, not parent, as the view that bind receives.
    View root = inflater.inflate(R.layout.market_rest_home_category_good_item_layout, parent,
        false);
    if (attachToParent) {
      // A null parent is allowed only when attachToParent is false; null with true fails here with
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketRestHomeCategoryGoodItemLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Each break skips the return and lands on the throw below with id still holding the id just
    // tried; if iv_good_photo and tv_good_price are both absent, the message names iv_good_photo,
    // the earlier of the two.
    missingId: {
      id = R.id.iv_good_add_purchase;
      // The generic lookup is cast to the local's type, so a view with this id but another class
      // throws ClassCastException instead of counting as missing.
      ImageView ivGoodAddPurchase = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodAddPurchase == null) {
        break missingId;
      }

      id = R.id.iv_good_photo;
      GlideImageViewCompat ivGoodPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodPhoto == null) {
        break missingId;
      }

      id = R.id.tv_good_add_num;
      TextView tvGoodAddNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodAddNum == null) {
        break missingId;
      }

      id = R.id.tv_good_dash_price;
      TextView tvGoodDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_good_discount_tag;
      TextView tvGoodDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodDiscountTag == null) {
        break missingId;
      }

      id = R.id.tv_good_name;
      TextView tvGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.tv_good_price;
      TextView tvGoodPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodPrice == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type throws ClassCastException here
      // even after all seven lookups pass.
      return new MarketRestHomeCategoryGoodItemLayoutBinding((LinearLayout) rootView,
          ivGoodAddPurchase, ivGoodPhoto, tvGoodAddNum, tvGoodDashPrice, tvGoodDiscountTag,
          tvGoodName, tvGoodPrice);
    }
    // getResourceName returns the package:type/entry form; it throws Resources.NotFoundException
    // if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
