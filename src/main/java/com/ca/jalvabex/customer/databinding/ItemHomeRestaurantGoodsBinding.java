/*
 * Binds the item_home_restaurant_goods layout: a ConstraintLayout root with six required children,
 * several of them app-specific widget classes. inflate creates the view tree and hands it to bind.
 * bind finds each child by ID in declaration order and builds the instance only when all six are
 * present. The first absent ID ends the search and is reported through a NullPointerException
 * naming it.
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

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.widget.CustomPriceView;
import com.ca.jalvabex.customer.widget.StrickTextView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ItemHomeRestaurantGoodsBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; unlike the six public fields, it is not a looked-up
   * child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 划线价格
   */
  @NonNull
  public final StrickTextView restaurantGoodsDashPrice;

  /**
   * 商品折扣
   */
  @NonNull
  public final AppCompatTextView restaurantGoodsDiscount;

  /**
   * 商品名称
   */
  @NonNull
  public final AppCompatTextView restaurantGoodsName;

  /**
   * 商品图片
   */
  @NonNull
  public final GlideImageViewCompat restaurantGoodsPhoto;

  /**
   * 商品价格
   */
  @NonNull
  public final CustomPriceView restaurantGoodsPrice;

  /**
   * 商品推荐
   */
  @NonNull
  public final AppCompatTextView restaurantGoodsRecommend;

  /**
   * Called only from bind once every lookup has succeeded, so none of the fields is ever null.
   */
  private ItemHomeRestaurantGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull StrickTextView restaurantGoodsDashPrice,
      @NonNull AppCompatTextView restaurantGoodsDiscount,
      @NonNull AppCompatTextView restaurantGoodsName,
      @NonNull GlideImageViewCompat restaurantGoodsPhoto,
      @NonNull CustomPriceView restaurantGoodsPrice,
      @NonNull AppCompatTextView restaurantGoodsRecommend) {
    this.rootView = rootView;
    this.restaurantGoodsDashPrice = restaurantGoodsDashPrice;
    this.restaurantGoodsDiscount = restaurantGoodsDiscount;
    this.restaurantGoodsName = restaurantGoodsName;
    this.restaurantGoodsPhoto = restaurantGoodsPhoto;
    this.restaurantGoodsPrice = restaurantGoodsPrice;
    this.restaurantGoodsRecommend = restaurantGoodsRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRestaurantGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are generated from a container, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRestaurantGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root that bind needs; attaching, if
    // requested, follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_restaurant_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRestaurantGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a failed lookup breaks out with id naming that
    // view. For example, if restaurant_goods_photo is missing, the dash price, discount and name
    // views have already been found, and id equals R.id.restaurant_goods_photo.
    missingId: {
      id = R.id.restaurant_goods_dash_price;
      // The found view is cast to StrickTextView on assignment; a view with this ID but another
      // class throws ClassCastException here instead of taking the missing-ID path.
      StrickTextView restaurantGoodsDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsDashPrice == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_discount;
      AppCompatTextView restaurantGoodsDiscount = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsDiscount == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_name;
      AppCompatTextView restaurantGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsName == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_photo;
      // The same cast rule applies: the layout must declare GlideImageViewCompat or a subclass of
      // it under this ID.
      GlideImageViewCompat restaurantGoodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsPhoto == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_price;
      // The view under restaurant_goods_price must be a CustomPriceView or subclass, or the
      // assignment throws ClassCastException.
      CustomPriceView restaurantGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsPrice == null) {
        break missingId;
      }

      id = R.id.restaurant_goods_recommend;
      AppCompatTextView restaurantGoodsRecommend = ViewBindings.findChildViewById(rootView, id);
      if (restaurantGoodsRecommend == null) {
        break missingId;
      }

      // Reached only after all six children were found; the root must be a ConstraintLayout for
      // this cast to succeed.
      return new ItemHomeRestaurantGoodsBinding((ConstraintLayout) rootView,
          restaurantGoodsDashPrice, restaurantGoodsDiscount, restaurantGoodsName,
          restaurantGoodsPhoto, restaurantGoodsPrice, restaurantGoodsRecommend);
    }
    // getResourceName gives the package-qualified name of the first missing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
