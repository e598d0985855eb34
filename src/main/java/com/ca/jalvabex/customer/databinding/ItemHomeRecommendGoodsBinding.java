/*
 * Binds the home recommended-goods item layout to typed fields for its photo, name, price, dash
 * price and discount views. inflate creates the tree unattached and adds it to the parent only
 * when asked, then bind resolves each child by ID in a fixed order. Unlike the group-purchase
 * cards, the root has no field of its own and is reached only through getRoot. It is cast to
 * ConstraintLayout only after all five lookups succeed.
 */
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
import ca.jalvabex.common.ui.widgets.CustomPriceView;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ItemHomeRecommendGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView recommendGoodsDashPrice;

  @NonNull
  public final AppCompatTextView recommendGoodsDiscount;

  @NonNull
  public final AppCompatTextView recommendGoodsName;

  @NonNull
  public final GlideImageViewCompat recommendGoodsPhoto;

  @NonNull
  public final CustomPriceView recommendGoodsPrice;

  private ItemHomeRecommendGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView recommendGoodsDashPrice,
      @NonNull AppCompatTextView recommendGoodsDiscount,
      @NonNull AppCompatTextView recommendGoodsName,
      @NonNull GlideImageViewCompat recommendGoodsPhoto,
      @NonNull CustomPriceView recommendGoodsPrice) {
    this.rootView = rootView;
    this.recommendGoodsDashPrice = recommendGoodsDashPrice;
    this.recommendGoodsDiscount = recommendGoodsDiscount;
    this.recommendGoodsName = recommendGoodsName;
    this.recommendGoodsPhoto = recommendGoodsPhoto;
    this.recommendGoodsPrice = recommendGoodsPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets the parent's layout params apply while
    // attachment stays under attachToParent; true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_home_recommend_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecommendGoodsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // id is reassigned before each lookup, so a break leaves it set to the ID that returned null;
    // if several are missing, the earliest in this order is reported.
    missingId: {
      id = R.id.recommend_goods_dash_price;
      AppCompatTextView recommendGoodsDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (recommendGoodsDashPrice == null) {
        break missingId;
      }

      id = R.id.recommend_goods_discount;
      AppCompatTextView recommendGoodsDiscount = ViewBindings.findChildViewById(rootView, id);
      if (recommendGoodsDiscount == null) {
        break missingId;
      }

      id = R.id.recommend_goods_name;
      AppCompatTextView recommendGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (recommendGoodsName == null) {
        break missingId;
      }

      id = R.id.recommend_goods_photo;
      // The lookup's result type comes from the assignment target, so a view with this ID but not
      // a GlideImageViewCompat throws ClassCastException here and not the missing-view error.
      GlideImageViewCompat recommendGoodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (recommendGoodsPhoto == null) {
        break missingId;
      }

      id = R.id.recommend_goods_price;
      // The same typed check applies here, so the view under recommend_goods_price must be a
      // CustomPriceView.
      CustomPriceView recommendGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (recommendGoodsPrice == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a wrong root type shows up as
      // ClassCastException only when all IDs are present.
      return new ItemHomeRecommendGoodsBinding((ConstraintLayout) rootView,
          recommendGoodsDashPrice, recommendGoodsDiscount, recommendGoodsName, recommendGoodsPhoto,
          recommendGoodsPrice);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
