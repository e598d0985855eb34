/*
 * Binds a layout whose views are inflated straight into a caller's parent and which holds five
 * card views of project types. inflate adds the layout's views to the parent, then bind looks up
 * each card by id under that parent. The binding only stores references, with the parent as root.
 * It does not configure any card, so filling them with data is left to the caller. If any card id
 * is missing, bind throws a NullPointerException naming it, and no binding is created.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderAdditionalChargeCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderGoodsDiscountCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderGoodsListCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderRestaurantInfoCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderTotalAmountCardView;

public final class OrderCreateRestaurantGroupCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final OrderAdditionalChargeCardView additionalChargeCardView;

  @NonNull
  public final OrderGoodsDiscountCardView goodsDiscountCardView;

  @NonNull
  public final OrderGoodsListCardView goodsListCardView;

  @NonNull
  public final OrderRestaurantInfoCardView restaurantInfoCardView;

  @NonNull
  public final OrderTotalAmountCardView totalAmountCardView;

  private OrderCreateRestaurantGroupCardLayoutBinding(@NonNull View rootView,
      @NonNull OrderAdditionalChargeCardView additionalChargeCardView,
      @NonNull OrderGoodsDiscountCardView goodsDiscountCardView,
      @NonNull OrderGoodsListCardView goodsListCardView,
      @NonNull OrderRestaurantInfoCardView restaurantInfoCardView,
      @NonNull OrderTotalAmountCardView totalAmountCardView) {
    this.rootView = rootView;
    this.additionalChargeCardView = additionalChargeCardView;
    this.goodsDiscountCardView = goodsDiscountCardView;
    this.goodsListCardView = goodsListCardView;
    this.restaurantInfoCardView = restaurantInfoCardView;
    this.totalAmountCardView = totalAmountCardView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreateRestaurantGroupCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Java callers can ignore @NonNull, so a null parent is caught here; inflating into a null
    // parent would leave bind with nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, which is why parent, not a separate
    // layout root, is handed to bind and later returned by getRoot.
    inflater.inflate(R.layout.order_create_restaurant_group_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreateRestaurantGroupCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so when a break jumps out of this block, id names the card
    // that was not found; cards are checked in field order, additional charge first.
    missingId: {
      id = R.id.additional_charge_card_view;
      // The found view is assigned to the declared card type without a check here, so an id on a
      // view of another class would fail with a ClassCastException at this assignment.
      OrderAdditionalChargeCardView additionalChargeCardView = ViewBindings.findChildViewById(rootView, id);
      if (additionalChargeCardView == null) {
        break missingId;
      }

      id = R.id.goods_discount_card_view;
      OrderGoodsDiscountCardView goodsDiscountCardView = ViewBindings.findChildViewById(rootView, id);
      if (goodsDiscountCardView == null) {
        break missingId;
      }

      id = R.id.goods_list_card_view;
      OrderGoodsListCardView goodsListCardView = ViewBindings.findChildViewById(rootView, id);
      if (goodsListCardView == null) {
        break missingId;
      }

      id = R.id.restaurant_info_card_view;
      OrderRestaurantInfoCardView restaurantInfoCardView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantInfoCardView == null) {
        break missingId;
      }

      id = R.id.total_amount_card_view;
      OrderTotalAmountCardView totalAmountCardView = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountCardView == null) {
        break missingId;
      }

      // Reached only when all five cards were found, so every field of the new binding is
      // non-null.
      return new OrderCreateRestaurantGroupCardLayoutBinding(rootView, additionalChargeCardView,
          goodsDiscountCardView, goodsListCardView, restaurantInfoCardView, totalAmountCardView);
    }
    // getResourceName converts the failing id to its resource name so the message identifies the
    // card the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
