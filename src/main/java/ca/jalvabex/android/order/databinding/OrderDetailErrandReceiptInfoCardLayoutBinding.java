/*
 * Gives typed access to the three views of the errand receipt info card. inflate adds the layout's
 * children to a caller-supplied parent and then hands that parent to bind. bind looks up each
 * required id in a fixed order and calls the private constructor only when all three resolve. The
 * resulting object holds final references and no other state.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import com.ca.jalvabex.android.orders.detail.views.widgets.OrderDetailItemizedExpensesView;
import com.ca.jalvabex.android.orders.detail.views.widgets.OrderDetailProductListView;

/**
 * Binding of the <merge> layout order_detail_errand_receipt_info_card_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class OrderDetailErrandReceiptInfoCardLayoutBinding implements ViewBinding {
  /**
   * Holds the view that bind was given. After inflate this is the caller's parent rather than a
   * view created from the layout, so getRoot hands back that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final OrderDetailItemizedExpensesView orderItemizedExpensesView;

  @NonNull
  public final OrderDetailProductListView orderProductListView;

  @NonNull
  public final TextView tvTitle;

  private OrderDetailErrandReceiptInfoCardLayoutBinding(@NonNull View rootView,
      @NonNull OrderDetailItemizedExpensesView orderItemizedExpensesView,
      @NonNull OrderDetailProductListView orderProductListView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.orderItemizedExpensesView = orderItemizedExpensesView;
    this.orderProductListView = orderProductListView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailErrandReceiptInfoCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, and a merge layout has nowhere to put its children
    // without a parent, so a null fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the two-argument inflate attaches, so the children land directly in
    // parent. Nothing clears earlier children, so a second call on the same parent adds a second
    // set.
    inflater.inflate(R.layout.order_detail_errand_receipt_info_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderDetailErrandReceiptInfoCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that failed.
    // Example: if order_itemized_expenses_view is found but order_product_list_view is not, the
    // message names order_product_list_view and tv_title is never looked up.
    missingId: {
      id = R.id.order_itemized_expenses_view;
      OrderDetailItemizedExpensesView orderItemizedExpensesView = ViewBindings.findChildViewById(rootView, id);
      if (orderItemizedExpensesView == null) {
        break missingId;
      }

      id = R.id.order_product_list_view;
      OrderDetailProductListView orderProductListView = ViewBindings.findChildViewById(rootView, id);
      if (orderProductListView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new OrderDetailErrandReceiptInfoCardLayoutBinding(rootView, orderItemizedExpensesView,
          orderProductListView, tvTitle);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
