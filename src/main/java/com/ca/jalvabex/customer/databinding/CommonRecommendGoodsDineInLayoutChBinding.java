/*
 * Gives typed access to the views of common_recommend_goods_dine_in_layout_ch, whose text fields
 * use AppCompatTextView. Both inflate methods build the tree and pass it to bind. bind checks each
 * child id in order and either builds the instance through the private constructor or throws for
 * the first id it does not find. Every public field of a built instance is non-null.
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

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.widget.CustomPriceView;
import com.ca.jalvabex.customer.widget.StrickTextView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Typed handles to common_recommend_goods_dine_in_layout_ch. All seven children are required, and
 * the root doubles as clContainer.
 */
public final class CommonRecommendGoodsDineInLayoutChBinding implements ViewBinding {
  /**
   * The top view, returned by getRoot and also stored in clContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id; it comes from casting the root.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final StrickTextView dashPriceView;

  @NonNull
  public final AppCompatTextView goodsNameView;

  @NonNull
  public final GlideImageView goodsPhoto;

  @NonNull
  public final CustomPriceView priceView;

  @NonNull
  public final AppCompatTextView restaurantNameView;

  @NonNull
  public final AppCompatTextView tvDiscountTag;

  @NonNull
  public final AppCompatTextView tvProductType;

  /**
   * Private, so every instance comes from bind after its null checks. The constructor only stores
   * the references.
   */
  private CommonRecommendGoodsDineInLayoutChBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull StrickTextView dashPriceView,
      @NonNull AppCompatTextView goodsNameView, @NonNull GlideImageView goodsPhoto,
      @NonNull CustomPriceView priceView, @NonNull AppCompatTextView restaurantNameView,
      @NonNull AppCompatTextView tvDiscountTag, @NonNull AppCompatTextView tvProductType) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.dashPriceView = dashPriceView;
    this.goodsNameView = goodsNameView;
    this.goodsPhoto = goodsPhoto;
    this.priceView = priceView;
    this.restaurantNameView = restaurantNameView;
    this.tvDiscountTag = tvDiscountTag;
    this.tvProductType = tvProductType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root's layout_* attributes give no layout params, and the view is
   * left for the caller to attach.
   */
  @NonNull
  public static CommonRecommendGoodsDineInLayoutChBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRecommendGoodsDineInLayoutChBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is forced to false so that the inflater returns the layout's root, which bind
    // requires; root still supplies layout params.
    View view = inflater.inflate(R.layout.common_recommend_goods_dine_in_layout_ch, root, false);
    // A true attachToRoot with a null root throws a NullPointerException in addView.
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Throws a ClassCastException if rootView is not a ConstraintLayout, or a NullPointerException
   * naming the first missing child.
   */
  @NonNull
  public static CommonRecommendGoodsDineInLayoutChBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // A break jumps past the return to the error code, with id left set to the child that failed.
    missingId: {
      // Because this cast runs first, a root of the wrong type fails before any child lookup
      // happens.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.dash_price_view;
      // The generic return type follows the declared type here, so a child of another widget class
      // throws a ClassCastException.
      StrickTextView dashPriceView = ViewBindings.findChildViewById(rootView, id);
      if (dashPriceView == null) {
        break missingId;
      }

      id = R.id.goods_name_view;
      AppCompatTextView goodsNameView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.restaurant_name_view;
      AppCompatTextView restaurantNameView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNameView == null) {
        break missingId;
      }

      id = R.id.tv_discount_tag;
      AppCompatTextView tvDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTag == null) {
        break missingId;
      }

      id = R.id.tv_product_type;
      AppCompatTextView tvProductType = ViewBindings.findChildViewById(rootView, id);
      if (tvProductType == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. rootView is passed both as the root and as
      // clContainer.
      return new CommonRecommendGoodsDineInLayoutChBinding((ConstraintLayout) rootView, clContainer,
          dashPriceView, goodsNameView, goodsPhoto, priceView, restaurantNameView, tvDiscountTag,
          tvProductType);
    }
    // If tv_discount_tag were the first child missing, for example, the message would end with
    // <package>:id/tv_discount_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
