/*
 * Wraps the English purchased goods item layout as an object holding its root LinearLayout, an
 * AddCartViewEn and six TextViews. inflate builds the tree and passes it to bind, which can also
 * be used on a tree built elsewhere. bind looks up the seven children by id in field order and
 * builds the instance only when every one is found; otherwise it throws with the first missing id.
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

import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.AddCartViewEn;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_goods_list_item_purchased_item_layout_en.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantGoodsListItemPurchasedItemLayoutEnBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout, so a root of another class
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AddCartViewEn, so the layout must place that class under add_cart_view_en or the
   * lookup fails on assignment with ClassCastException.
   */
  @NonNull
  public final AddCartViewEn addCartViewEn;

  @NonNull
  public final TextView goodsAlreadyPurchaseCount;

  @NonNull
  public final TextView goodsDashPrice;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final TextView tvGoodsEstimatedPrice;

  @NonNull
  public final TextView tvGoodsEstimatedPriceExplain;

  /**
   * Six of the seven child parameters are TextView, so a swapped argument in bind would still
   * compile; the order here must match the call in bind.
   */
  private RestaurantGoodsListItemPurchasedItemLayoutEnBinding(@NonNull LinearLayout rootView,
      @NonNull AddCartViewEn addCartViewEn,
      @NonNull TextView goodsAlreadyPurchaseCount,
      @NonNull TextView goodsDashPrice,
      @NonNull TextView goodsName,
      @NonNull TextView goodsPrice,
      @NonNull TextView tvGoodsEstimatedPrice,
      @NonNull TextView tvGoodsEstimatedPriceExplain) {
    this.rootView = rootView;
    this.addCartViewEn = addCartViewEn;
    this.goodsAlreadyPurchaseCount = goodsAlreadyPurchaseCount;
    this.goodsDashPrice = goodsDashPrice;
    this.goodsName = goodsName;
    this.goodsPrice = goodsPrice;
    this.tvGoodsEstimatedPrice = tvGoodsEstimatedPrice;
    this.tvGoodsEstimatedPriceExplain = tvGoodsEstimatedPriceExplain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantGoodsListItemPurchasedItemLayoutEnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantGoodsListItemPurchasedItemLayoutEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.restaurant_goods_list_item_purchased_item_layout_en, parent,
        false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantGoodsListItemPurchasedItemLayoutEnBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.add_cart_view_en;
      AddCartViewEn addCartViewEn = ViewBindings.findChildViewById(rootView, id);
      if (addCartViewEn == null) {
        break missingId;
      }

      // Example: add_cart_view_en is present and goods_already_purchase_count is absent. The break
      // leaves id at R.id.goods_already_purchase_count, the five later lookups are skipped, and
      // the message names id/goods_already_purchase_count.
      id = R.id.goods_already_purchase_count;
      TextView goodsAlreadyPurchaseCount = ViewBindings.findChildViewById(rootView, id);
      if (goodsAlreadyPurchaseCount == null) {
        break missingId;
      }

      id = R.id.goods_dash_price;
      TextView goodsDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsDashPrice == null) {
        break missingId;
      }

      id = R.id.goods_name;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goods_price;
      TextView goodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_estimated_price;
      TextView tvGoodsEstimatedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsEstimatedPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_estimated_price_explain;
      TextView tvGoodsEstimatedPriceExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsEstimatedPriceExplain == null) {
        break missingId;
      }

      return new RestaurantGoodsListItemPurchasedItemLayoutEnBinding((LinearLayout) rootView, addCartViewEn, goodsAlreadyPurchaseCount, goodsDashPrice, goodsName, goodsPrice, tvGoodsEstimatedPrice, tvGoodsEstimatedPriceExplain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, not as a dedicated exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
