/*
 * Holds typed references to the views of the confirm_order_goods_discount_view layout, so callers
 * can reach them without repeated id lookups. Either inflate overload inflates that layout and
 * passes its root to bind. bind resolves every required child by id, wraps two included
 * sub-layouts in their own binding objects, and hands everything to the private constructor. The
 * finished instance only reads: every field is final and points into the one view tree returned by
 * getRoot(). A layout lacking any looked-up id makes bind throw rather than return a partial
 * binding.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.customerview.ConfirmOrderVoucherPackageCardView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Implementing ViewBinding lets generic code call getRoot() on any binding; here the return type
 * is narrowed to LinearLayout.
 */
public final class ConfirmOrderGoodsDiscountViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot(); it is typed LinearLayout because bind
   * casts the view it receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView confirmOrderFavorableInterpretation;

  @NonNull
  public final View confirmOrderLineExpense;

  @NonNull
  public final View confirmOrderLineGoods;

  @NonNull
  public final View confirmOrderLineSubtotal;

  @NonNull
  public final View confirmOrderPriceDiscountsLine;

  @NonNull
  public final ImageView confirmOrderPriceExplain;

  @NonNull
  public final ImageView confirmOrderRestaurantIcon;

  @NonNull
  public final AppCompatTextView confirmOrderRestaurantName;

  @NonNull
  public final AppCompatTextView confirmOrderTotalPrice;

  /**
   * Not a raw view: bind finds the coupon_layout view and wraps it in its own binding, so that
   * sub-layout's children are reached through this object's fields.
   */
  @NonNull
  public final ConfirmOrderCouponViewV2Binding couponLayout;

  /**
   * Like couponLayout, this holds a nested binding built from the view found under
   * discount_subtotal_layout, not the view itself.
   */
  @NonNull
  public final ConfirmOrderPriceDetailViewV2Binding discountSubtotalLayout;

  @NonNull
  public final AdapterLinearlayout expenseListView;

  @NonNull
  public final AppCompatTextView extraDesc;

  @NonNull
  public final AdapterLinearlayout goodsListView;

  @NonNull
  public final LinearLayout llExpenseLayout;

  @NonNull
  public final ConstraintLayout llPriceExplain;

  @NonNull
  public final LinearLayout llSubtotalLayout;

  @NonNull
  public final AdapterLinearlayout subtotalListView;

  @NonNull
  public final AppCompatTextView totalLabel;

  @NonNull
  public final ImageView totalLabelExplain;

  @NonNull
  public final ConfirmOrderVoucherPackageCardView voucherCardView;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument is
   * non-null; the constructor just stores them.
   */
  private ConfirmOrderGoodsDiscountViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView confirmOrderFavorableInterpretation,
      @NonNull View confirmOrderLineExpense, @NonNull View confirmOrderLineGoods,
      @NonNull View confirmOrderLineSubtotal, @NonNull View confirmOrderPriceDiscountsLine,
      @NonNull ImageView confirmOrderPriceExplain, @NonNull ImageView confirmOrderRestaurantIcon,
      @NonNull AppCompatTextView confirmOrderRestaurantName,
      @NonNull AppCompatTextView confirmOrderTotalPrice,
      @NonNull ConfirmOrderCouponViewV2Binding couponLayout,
      @NonNull ConfirmOrderPriceDetailViewV2Binding discountSubtotalLayout,
      @NonNull AdapterLinearlayout expenseListView, @NonNull AppCompatTextView extraDesc,
      @NonNull AdapterLinearlayout goodsListView, @NonNull LinearLayout llExpenseLayout,
      @NonNull ConstraintLayout llPriceExplain, @NonNull LinearLayout llSubtotalLayout,
      @NonNull AdapterLinearlayout subtotalListView, @NonNull AppCompatTextView totalLabel,
      @NonNull ImageView totalLabelExplain, @NonNull ConfirmOrderVoucherPackageCardView voucherCardView) {
    this.rootView = rootView;
    this.confirmOrderFavorableInterpretation = confirmOrderFavorableInterpretation;
    this.confirmOrderLineExpense = confirmOrderLineExpense;
    this.confirmOrderLineGoods = confirmOrderLineGoods;
    this.confirmOrderLineSubtotal = confirmOrderLineSubtotal;
    this.confirmOrderPriceDiscountsLine = confirmOrderPriceDiscountsLine;
    this.confirmOrderPriceExplain = confirmOrderPriceExplain;
    this.confirmOrderRestaurantIcon = confirmOrderRestaurantIcon;
    this.confirmOrderRestaurantName = confirmOrderRestaurantName;
    this.confirmOrderTotalPrice = confirmOrderTotalPrice;
    this.couponLayout = couponLayout;
    this.discountSubtotalLayout = discountSubtotalLayout;
    this.expenseListView = expenseListView;
    this.extraDesc = extraDesc;
    this.goodsListView = goodsListView;
    this.llExpenseLayout = llExpenseLayout;
    this.llPriceExplain = llPriceExplain;
    this.llSubtotalLayout = llSubtotalLayout;
    this.subtotalListView = subtotalListView;
    this.totalLabel = totalLabel;
    this.totalLabelExplain = totalLabelExplain;
    this.voucherCardView = voucherCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so changes made through it show in the
    // displayed tree.
    return rootView;
  }

  /**
   * No-parent form: the root gets no layout params from a parent and is attached nowhere, so the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ConfirmOrderGoodsDiscountViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderGoodsDiscountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the layout's own root rather than the parent,
    // which bind needs; a given parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.confirm_order_goods_discount_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all the required ids, whether just inflated or already on
   * screen; it creates no views, only looks them up.
   */
  @NonNull
  public static ConfirmOrderGoodsDiscountViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just
    // searched; reaching the return inside means nothing was missing.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the exception names only
      // the first. For example, if both extra_desc and total_label are missing, the message names
      // extra_desc.
      id = R.id.confirm_order_favorable_interpretation;
      AppCompatTextView confirmOrderFavorableInterpretation = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderFavorableInterpretation == null) {
        break missingId;
      }

      id = R.id.confirm_order_line_expense;
      View confirmOrderLineExpense = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderLineExpense == null) {
        break missingId;
      }

      id = R.id.confirm_order_line_goods;
      View confirmOrderLineGoods = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderLineGoods == null) {
        break missingId;
      }

      id = R.id.confirm_order_line_subtotal;
      View confirmOrderLineSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderLineSubtotal == null) {
        break missingId;
      }

      id = R.id.confirm_order_price_discounts_line;
      View confirmOrderPriceDiscountsLine = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderPriceDiscountsLine == null) {
        break missingId;
      }

      id = R.id.confirm_order_price_explain;
      ImageView confirmOrderPriceExplain = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderPriceExplain == null) {
        break missingId;
      }

      id = R.id.confirm_order_restaurant_icon;
      ImageView confirmOrderRestaurantIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderRestaurantIcon == null) {
        break missingId;
      }

      id = R.id.confirm_order_restaurant_name;
      AppCompatTextView confirmOrderRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderRestaurantName == null) {
        break missingId;
      }

      id = R.id.confirm_order_total_price;
      AppCompatTextView confirmOrderTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderTotalPrice == null) {
        break missingId;
      }

      id = R.id.coupon_layout;
      View couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }
      // The nested binding is built only after the null check above, so its bind always receives a
      // non-null view.
      ConfirmOrderCouponViewV2Binding binding_couponLayout = ConfirmOrderCouponViewV2Binding.bind(couponLayout);

      id = R.id.discount_subtotal_layout;
      View discountSubtotalLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountSubtotalLayout == null) {
        break missingId;
      }
      // Same pattern as couponLayout: check the included view first, then wrap it in its own
      // binding.
      ConfirmOrderPriceDetailViewV2Binding binding_discountSubtotalLayout = ConfirmOrderPriceDetailViewV2Binding.bind(discountSubtotalLayout);

      id = R.id.expense_list_view;
      AdapterLinearlayout expenseListView = ViewBindings.findChildViewById(rootView, id);
      if (expenseListView == null) {
        break missingId;
      }

      id = R.id.extra_desc;
      AppCompatTextView extraDesc = ViewBindings.findChildViewById(rootView, id);
      if (extraDesc == null) {
        break missingId;
      }

      id = R.id.goods_list_view;
      AdapterLinearlayout goodsListView = ViewBindings.findChildViewById(rootView, id);
      if (goodsListView == null) {
        break missingId;
      }

      id = R.id.ll_expense_layout;
      LinearLayout llExpenseLayout = ViewBindings.findChildViewById(rootView, id);
      if (llExpenseLayout == null) {
        break missingId;
      }

      id = R.id.ll_price_explain;
      ConstraintLayout llPriceExplain = ViewBindings.findChildViewById(rootView, id);
      if (llPriceExplain == null) {
        break missingId;
      }

      id = R.id.ll_subtotal_layout;
      LinearLayout llSubtotalLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSubtotalLayout == null) {
        break missingId;
      }

      id = R.id.subtotal_list_view;
      AdapterLinearlayout subtotalListView = ViewBindings.findChildViewById(rootView, id);
      if (subtotalListView == null) {
        break missingId;
      }

      id = R.id.total_label;
      AppCompatTextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.total_label_explain;
      ImageView totalLabelExplain = ViewBindings.findChildViewById(rootView, id);
      if (totalLabelExplain == null) {
        break missingId;
      }

      id = R.id.voucher_card_view;
      ConfirmOrderVoucherPackageCardView voucherCardView = ViewBindings.findChildViewById(rootView, id);
      if (voucherCardView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new ConfirmOrderGoodsDiscountViewBinding((LinearLayout) rootView,
          confirmOrderFavorableInterpretation, confirmOrderLineExpense, confirmOrderLineGoods,
          confirmOrderLineSubtotal, confirmOrderPriceDiscountsLine, confirmOrderPriceExplain,
          confirmOrderRestaurantIcon, confirmOrderRestaurantName, confirmOrderTotalPrice,
          binding_couponLayout, binding_discountSubtotalLayout, expenseListView, extraDesc,
          goodsListView, llExpenseLayout, llPriceExplain, llSubtotalLayout, subtotalListView,
          totalLabel, totalLabelExplain, voucherCardView);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // "package:type/entry" name, so the message shows something like id/voucher_card_view instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here upholds the @NonNull promise on every field, so no caller ever gets a binding
    // that holds a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
