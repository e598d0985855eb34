/*
 * Groups four custom card views under one binding, found inside a container that the merge layout
 * was inflated into. inflate refuses a null container, inflates the layout into it and binds that
 * same container; bind may also be handed a container already holding the cards. Each card is
 * located by id below the root, out-of-stock first and tableware last, and the binding is built
 * only when all four exist.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderOutOfStockCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderSpecialPromptCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderTablewareCardView;
import com.ca.jalvabex.customer.app.p_order.create.view.cards.OrderRemarkCardView;
import com.ca.jalvabex.customer.R;

/**
 * Binding for order_create_extra_group_card_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderCreateExtraGroupCardLayoutBinding implements ViewBinding {
  /**
   * Refers to the container the cards were merged into, so getRoot returns a view the caller
   * already owns.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final OrderOutOfStockCardView orderOutOfStockCardView;

  @NonNull
  public final OrderRemarkCardView orderRemarkCardView;

  @NonNull
  public final OrderSpecialPromptCardView orderSpecialPromptView;

  @NonNull
  public final OrderTablewareCardView orderTablewareCardView;

  /**
   * Private so that each instance holds four views that bind has already found.
   */
  private OrderCreateExtraGroupCardLayoutBinding(@NonNull View rootView,
      @NonNull OrderOutOfStockCardView orderOutOfStockCardView, @NonNull OrderRemarkCardView orderRemarkCardView,
      @NonNull OrderSpecialPromptCardView orderSpecialPromptView, @NonNull OrderTablewareCardView orderTablewareCardView) {
    this.rootView = rootView;
    this.orderOutOfStockCardView = orderOutOfStockCardView;
    this.orderRemarkCardView = orderRemarkCardView;
    this.orderSpecialPromptView = orderSpecialPromptView;
    this.orderTablewareCardView = orderTablewareCardView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static OrderCreateExtraGroupCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null slipping past the annotation would otherwise reach LayoutInflater, which cannot
    // inflate a merge layout without a parent; this fails first with the argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the merged cards straight to parent; the returned view is parent itself, so
    // bind(parent) below reads the same hierarchy.
    inflater.inflate(R.layout.order_create_extra_group_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreateExtraGroupCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.order_out_of_stock_card_view;
      // If a view with this id exists but is another class, the generic lookup fails with
      // ClassCastException instead of breaking out.
      OrderOutOfStockCardView orderOutOfStockCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderOutOfStockCardView == null) {
        break missingId;
      }

      id = R.id.order_remark_card_view;
      OrderRemarkCardView orderRemarkCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderRemarkCardView == null) {
        break missingId;
      }

      id = R.id.order_special_prompt_view;
      OrderSpecialPromptCardView orderSpecialPromptView = ViewBindings.findChildViewById(rootView, id);
      if (orderSpecialPromptView == null) {
        break missingId;
      }

      id = R.id.order_tableware_card_view;
      OrderTablewareCardView orderTablewareCardView = ViewBindings.findChildViewById(rootView, id);
      if (orderTablewareCardView == null) {
        break missingId;
      }

      // Arguments must stay in constructor order; the four parameter types all differ, so a swap
      // would not compile.
      return new OrderCreateExtraGroupCardLayoutBinding(rootView, orderOutOfStockCardView,
          orderRemarkCardView, orderSpecialPromptView, orderTablewareCardView);
    }
    // Example: with order_remark_card_view absent, the out-of-stock lookup succeeds, the remark
    // lookup breaks, and the message carries the remark id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
