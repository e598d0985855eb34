/*
 * Exposes the order-cancellation screen layout, rooted in a LinearLayout, as twelve typed non-null
 * fields, several of them custom view classes from other packages. The no-parent inflate delegates
 * to the three-argument form, which inflates without attaching, adds the root to parent only on
 * request and then calls bind. bind resolves each view by id in a fixed order, casts the root, and
 * either constructs the binding or throws naming the first missing id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.orders.cancel.view.OrderCancelRefundCardView;
import com.ca.jalvabex.android.orders.cancel.view.OrderCancelContactMerchantCardView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_order.services.view.card.CancelOrderRefundAccountCard;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * Typed handles for order_activity_cancel_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderActivityCancelLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; the cast in bind guarantees the type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final OrderCancelContactMerchantCardView orderCancelContactCard;

  @NonNull
  public final OrderCancelRefundCardView orderCancelRequestRefund;

  @NonNull
  public final EditText reasonInputEt;

  @NonNull
  public final RecyclerView reasonList;

  @NonNull
  public final TextView reasonListLabel;

  @NonNull
  public final CancelOrderRefundAccountCard refundAccountCardView;

  @NonNull
  public final View refundAccountDivider;

  @NonNull
  public final TextView refundAmount;

  @NonNull
  public final TextView textCounter;

  @NonNull
  public final CusToolBar toolbar;

  @NonNull
  public final TextView tvPromptText;

  private OrderActivityCancelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull OrderCancelContactMerchantCardView orderCancelContactCard,
      @NonNull OrderCancelRefundCardView orderCancelRequestRefund, @NonNull EditText reasonInputEt,
      @NonNull RecyclerView reasonList, @NonNull TextView reasonListLabel,
      @NonNull CancelOrderRefundAccountCard refundAccountCardView,
      @NonNull View refundAccountDivider, @NonNull TextView refundAmount,
      @NonNull TextView textCounter, @NonNull CusToolBar toolbar, @NonNull TextView tvPromptText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.orderCancelContactCard = orderCancelContactCard;
    this.orderCancelRequestRefund = orderCancelRequestRefund;
    this.reasonInputEt = reasonInputEt;
    this.reasonList = reasonList;
    this.reasonListLabel = reasonListLabel;
    this.refundAccountCardView = refundAccountCardView;
    this.refundAccountDivider = refundAccountDivider;
    this.refundAmount = refundAmount;
    this.textCounter = textCounter;
    this.toolbar = toolbar;
    this.tvPromptText = tvPromptText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderActivityCancelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater turns none of the root's layout attributes into layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderActivityCancelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when a parent is given; parent is used only to build the
    // root's layout parameters, and any add is done separately below.
    View root = inflater.inflate(R.layout.order_activity_cancel_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException, so callers
      // asking for attachment must supply a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderActivityCancelLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.order_cancel_contact_card;
      // Custom view types are checked only by the cast on assignment; an element with this id of
      // another class throws ClassCastException rather than the missing-view exception.
      OrderCancelContactMerchantCardView orderCancelContactCard = ViewBindings.findChildViewById(rootView, id);
      if (orderCancelContactCard == null) {
        break missingId;
      }

      id = R.id.order_cancel_request_refund;
      OrderCancelRefundCardView orderCancelRequestRefund = ViewBindings.findChildViewById(rootView, id);
      if (orderCancelRequestRefund == null) {
        break missingId;
      }

      id = R.id.reason_input_et;
      EditText reasonInputEt = ViewBindings.findChildViewById(rootView, id);
      if (reasonInputEt == null) {
        break missingId;
      }

      id = R.id.reason_list;
      RecyclerView reasonList = ViewBindings.findChildViewById(rootView, id);
      if (reasonList == null) {
        break missingId;
      }

      id = R.id.reason_list_label;
      TextView reasonListLabel = ViewBindings.findChildViewById(rootView, id);
      if (reasonListLabel == null) {
        break missingId;
      }

      id = R.id.refund_account_card_view;
      CancelOrderRefundAccountCard refundAccountCardView = ViewBindings.findChildViewById(rootView,
          id);
      if (refundAccountCardView == null) {
        break missingId;
      }

      id = R.id.refund_account_divider;
      View refundAccountDivider = ViewBindings.findChildViewById(rootView, id);
      if (refundAccountDivider == null) {
        break missingId;
      }

      id = R.id.refund_amount;
      TextView refundAmount = ViewBindings.findChildViewById(rootView, id);
      if (refundAmount == null) {
        break missingId;
      }

      id = R.id.text_counter;
      TextView textCounter = ViewBindings.findChildViewById(rootView, id);
      if (textCounter == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so if both reason_list and toolbar are missing, the
      // exception names reason_list, the earlier one.
      id = R.id.toolbar;
      CusToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_prompt_text;
      TextView tvPromptText = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptText == null) {
        break missingId;
      }

      // The thirteen constructor arguments are positional and several share the TextView or View
      // type, so their order here must match the parameter list exactly or views land in the wrong
      // fields.
      return new OrderActivityCancelLayoutBinding((LinearLayout) rootView, contentLayout,
          orderCancelContactCard, orderCancelRequestRefund, reasonInputEt, reasonList,
          reasonListLabel, refundAccountCardView, refundAccountDivider, refundAmount, textCounter,
          toolbar, tvPromptText);
    }
    // getResourceName turns the integer id into its package:type/entry name, so a missing
    // refund_amount appears by that entry name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
