/*
 * Binds the views of common_recommend_goods_dine_in_layout to typed fields: the root
 * ConstraintLayout, an image, a name, a dashed price, a price view, a restaurant name row and
 * three text labels. Both inflate methods build the view tree and pass it to bind. bind checks
 * nine child ids in a fixed order and builds the instance only if all nine are found. The root is
 * also exposed as clContainer, so that field and getRoot refer to the same object.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.widget.CustomPriceView;
import com.ca.jalvabex.customer.widget.StrickTextView;

public final class CommonRecommendGoodsDineInLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as clContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Taken from the root itself rather than found by id, so no lookup or null check exists for it.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * This field and the eight that follow are always non-null after construction, because bind
   * throws before it calls the constructor if any of them is missing.
   */
  @NonNull
  public final StrickTextView dashPriceView;

  @NonNull
  public final TextView goodsNameView;

  @NonNull
  public final GlideImageView goodsPhoto;

  @NonNull
  public final CustomPriceView priceView;

  @NonNull
  public final LinearLayout restaurantNameLayout;

  @NonNull
  public final TextView restaurantNameView;

  @NonNull
  public final TextView tvDiscountTag;

  @NonNull
  public final TextView tvProductType;

  @NonNull
  public final TextView tvSoldOut;

  /**
   * Only bind calls this constructor. It stores all ten arguments as given.
   */
  private CommonRecommendGoodsDineInLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull StrickTextView dashPriceView,
      @NonNull TextView goodsNameView, @NonNull GlideImageView goodsPhoto,
      @NonNull CustomPriceView priceView, @NonNull LinearLayout restaurantNameLayout,
      @NonNull TextView restaurantNameView, @NonNull TextView tvDiscountTag,
      @NonNull TextView tvProductType, @NonNull TextView tvSoldOut) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.dashPriceView = dashPriceView;
    this.goodsNameView = goodsNameView;
    this.goodsPhoto = goodsPhoto;
    this.priceView = priceView;
    this.restaurantNameLayout = restaurantNameLayout;
    this.restaurantNameView = restaurantNameView;
    this.tvDiscountTag = tvDiscountTag;
    this.tvProductType = tvProductType;
    this.tvSoldOut = tvSoldOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the new view without a parent or parent-derived layout params; the caller attaches
   * getRoot later.
   */
  @NonNull
  public static CommonRecommendGoodsDineInLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRecommendGoodsDineInLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with attachToRoot false even when the caller asks to attach, so the view handed to
    // bind is the layout's own root. root is passed only to compute layout params.
    View view = inflater.inflate(R.layout.common_recommend_goods_dine_in_layout, root, false);
    // If attachToRoot is true, root must not be null, or addView throws a NullPointerException.
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Works on a view inflated elsewhere from this layout, as long as its top view is a
   * ConstraintLayout and all nine children with the ids below exist beneath it.
   */
  @NonNull
  public static CommonRecommendGoodsDineInLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Each lookup sets id before it searches, so when a break leaves this block, id names the
    // child that was missing and the code after the block builds the error from it.
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with a
      // ClassCastException before any child is checked.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.dash_price_view;
      // The element type is inferred from the assignment. A child with this id but of a different
      // widget class throws a ClassCastException here.
      StrickTextView dashPriceView = ViewBindings.findChildViewById(rootView, id);
      if (dashPriceView == null) {
        break missingId;
      }

      id = R.id.goods_name_view;
      TextView goodsNameView = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameView == null) {
        break missingId;
      }

      id = R.id.goods_photo;
      GlideImageView goodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (goodsPhoto == null) {
        break missingId;
      }

      id = R.id.price_view;
      CustomPriceView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.restaurant_name_layout;
      LinearLayout restaurantNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNameLayout == null) {
        break missingId;
      }

      id = R.id.restaurant_name_view;
      TextView restaurantNameView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNameView == null) {
        break missingId;
      }

      id = R.id.tv_discount_tag;
      TextView tvDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTag == null) {
        break missingId;
      }

      id = R.id.tv_product_type;
      TextView tvProductType = ViewBindings.findChildViewById(rootView, id);
      if (tvProductType == null) {
        break missingId;
      }

      id = R.id.tv_sold_out;
      TextView tvSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldOut == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root is passed twice: once as rootView and
      // once as clContainer.
      return new CommonRecommendGoodsDineInLayoutBinding((ConstraintLayout) rootView, clContainer,
          dashPriceView, goodsNameView, goodsPhoto, priceView, restaurantNameLayout,
          restaurantNameView, tvDiscountTag, tvProductType, tvSoldOut);
    }
    // Example: if dash_price_view and goods_name_view are found but goods_photo is not, id is
    // R.id.goods_photo and the message ends with <package>:id/goods_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
