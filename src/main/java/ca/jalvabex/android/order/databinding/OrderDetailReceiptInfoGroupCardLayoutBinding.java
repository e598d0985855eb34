/*
 * Binds the group card layout that holds an errand receipt info card and a receipt info card, both
 * inflated straight into the caller's ViewGroup. inflate attaches the content and then calls bind
 * on the parent, which finds the two cards by id, errand card first, and throws if either is
 * absent.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import com.ca.jalvabex.android.orders.detail.views.cards.OrderDetailReceiptInfoCard;
import com.ca.jalvabex.android.orders.detail.views.cards.OrderDetailErrandReceiptInfoCard;

/**
 * Binding of the <merge> layout order_detail_receipt_info_group_card_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class OrderDetailReceiptInfoGroupCardLayoutBinding implements ViewBinding {
  /**
   * The view handed to bind and returned by getRoot; after inflate it is the caller's parent and
   * may hold views beyond these two cards.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final OrderDetailErrandReceiptInfoCard orderDetailErrandReceiptInfoCard;

  @NonNull
  public final OrderDetailReceiptInfoCard orderDetailReceiptInfoCard;

  private OrderDetailReceiptInfoGroupCardLayoutBinding(@NonNull View rootView,
      @NonNull OrderDetailErrandReceiptInfoCard orderDetailErrandReceiptInfoCard,
      @NonNull OrderDetailReceiptInfoCard orderDetailReceiptInfoCard) {
    this.rootView = rootView;
    this.orderDetailErrandReceiptInfoCard = orderDetailErrandReceiptInfoCard;
    this.orderDetailReceiptInfoCard = orderDetailReceiptInfoCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailReceiptInfoGroupCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Run-time null check, since the annotation alone does not stop a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's children to parent; the return value, parent itself, is dropped
    // because bind is given parent.
    inflater.inflate(R.layout.order_detail_receipt_info_group_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderDetailReceiptInfoGroupCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The errand card is looked up first, so when both cards are missing the message names
    // order_detail_errand_receipt_info_card.
    missingId: {
      id = R.id.order_detail_errand_receipt_info_card;
      OrderDetailErrandReceiptInfoCard orderDetailErrandReceiptInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailErrandReceiptInfoCard == null) {
        break missingId;
      }

      id = R.id.order_detail_receipt_info_card;
      OrderDetailReceiptInfoCard orderDetailReceiptInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailReceiptInfoCard == null) {
        break missingId;
      }

      return new OrderDetailReceiptInfoGroupCardLayoutBinding(rootView,
          orderDetailErrandReceiptInfoCard, orderDetailReceiptInfoCard);
    }
    // id is the one lookup that failed, turned into its resource name so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
