/*
 * Binds the top info section of a goods attributes layout: a ConstraintLayout root holding a
 * product photo and TextViews for title, price and dash price. inflate builds the view tree,
 * optionally adds it to a parent and hands the root to bind. bind confirms each of the four
 * children exists, casts the root and calls the private constructor. Otherwise it throws naming
 * the first missing id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for en_attributes_top_info_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class EnAttributesTopInfoLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, the type the cast in bind guarantees.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivGoodsAttributesTopInfoPhoto;

  @NonNull
  public final TextView tvGoodsAttributesTopInfoDashPrice;

  @NonNull
  public final TextView tvGoodsAttributesTopInfoPrice;

  @NonNull
  public final TextView tvGoodsAttributesTopInfoTitle;

  private EnAttributesTopInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivGoodsAttributesTopInfoPhoto,
      @NonNull TextView tvGoodsAttributesTopInfoDashPrice,
      @NonNull TextView tvGoodsAttributesTopInfoPrice,
      @NonNull TextView tvGoodsAttributesTopInfoTitle) {
    this.rootView = rootView;
    this.ivGoodsAttributesTopInfoPhoto = ivGoodsAttributesTopInfoPhoto;
    this.tvGoodsAttributesTopInfoDashPrice = tvGoodsAttributesTopInfoDashPrice;
    this.tvGoodsAttributesTopInfoPrice = tvGoodsAttributesTopInfoPrice;
    this.tvGoodsAttributesTopInfoTitle = tvGoodsAttributesTopInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnAttributesTopInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root has no parent LayoutParams and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnAttributesTopInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.en_attributes_top_info_layout, parent, false);
    // addView appends root as parent's last child. It keeps the LayoutParams generated from parent
    // during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnAttributesTopInfoLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The photo is the first id checked, so a layout lacking it fails here before any TextView
      // lookup.
      id = R.id.iv_goods_attributes_top_info_photo;
      GlideImageViewCompat ivGoodsAttributesTopInfoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsAttributesTopInfoPhoto == null) {
        break missingId;
      }

      id = R.id.tv_goods_attributes_top_info_dash_price;
      TextView tvGoodsAttributesTopInfoDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAttributesTopInfoDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_attributes_top_info_price;
      TextView tvGoodsAttributesTopInfoPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAttributesTopInfoPrice == null) {
        break missingId;
      }

      // If title and price were both missing, price is checked first and would be the one named.
      id = R.id.tv_goods_attributes_top_info_title;
      TextView tvGoodsAttributesTopInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAttributesTopInfoTitle == null) {
        break missingId;
      }

      // Only reached with all four views found; a root of another class throws ClassCastException
      // here.
      return new EnAttributesTopInfoLayoutBinding((ConstraintLayout) rootView,
          ivGoodsAttributesTopInfoPhoto, tvGoodsAttributesTopInfoDashPrice,
          tvGoodsAttributesTopInfoPrice, tvGoodsAttributesTopInfoTitle);
    }
    // The exception is a NullPointerException whose message holds the resource name of id. For
    // example, a missing title view gives package:id/tv_goods_attributes_top_info_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
