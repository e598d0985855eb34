/*
 * Gives typed access to the six views of the receipt info card layout once it has been inflated
 * into a caller's ViewGroup. inflate attaches the layout's content to that parent and passes the
 * parent to bind. bind looks up each id in a fixed order and either builds the binding from all
 * six views or throws, naming the first id it could not find. The private constructor only stores
 * what bind found, so every public field is set once and is never null.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.ca.jalvabex.android.orders.detail.views.cards.OrderDetailSingleProductInfoCard;
import com.ca.jalvabex.android.orders.detail.views.widgets.OrderDetailGoodsListView;
import com.ca.jalvabex.android.orders.detail.views.widgets.OrderDetailItemizedExpensesView;
import com.ca.jalvabex.android.orders.detail.views.widgets.OrderDetailStoreTitleView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binding of order_detail_receipt_info_card_layout, inflated into the parent passed to inflate: that
 * parent is the root, and every view below must be found under it.
 */
public final class OrderDetailReceiptInfoCardLayoutBinding implements ViewBinding {
  /**
   * Whatever view bind was given; after inflate it is the caller's parent, so getRoot hands back a
   * view this binding did not create.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat llCardExpandStatus;

  @NonNull
  public final OrderDetailGoodsListView orderGoodsListView;

  @NonNull
  public final OrderDetailItemizedExpensesView orderItemizedExpensesView;

  @NonNull
  public final OrderDetailSingleProductInfoCard orderSingleProductInfoCard;

  @NonNull
  public final OrderDetailStoreTitleView orderStoreTitleView;

  @NonNull
  public final AppCompatTextView tvCardExpandStatus;

  /**
   * Reached only from bind, after each lookup has returned a view.
   */
  private OrderDetailReceiptInfoCardLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat llCardExpandStatus,
      @NonNull OrderDetailGoodsListView orderGoodsListView,
      @NonNull OrderDetailItemizedExpensesView orderItemizedExpensesView,
      @NonNull OrderDetailSingleProductInfoCard orderSingleProductInfoCard,
      @NonNull OrderDetailStoreTitleView orderStoreTitleView,
      @NonNull AppCompatTextView tvCardExpandStatus) {
    this.rootView = rootView;
    this.llCardExpandStatus = llCardExpandStatus;
    this.orderGoodsListView = orderGoodsListView;
    this.orderItemizedExpensesView = orderItemizedExpensesView;
    this.orderSingleProductInfoCard = orderSingleProductInfoCard;
    this.orderStoreTitleView = orderStoreTitleView;
    this.tvCardExpandStatus = tvCardExpandStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Calling this twice on the same parent adds a second copy of the content; bind searches the
   * parent's children in order, so the views from the first copy are the ones returned.
   */
  @NonNull
  public static OrderDetailReceiptInfoCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is stopped here with
    // the message "parent" rather than failing later in bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this inflate overload attaches the content to parent and returns
    // parent, so its result is not needed; bind starts from parent directly.
    inflater.inflate(R.layout.order_detail_receipt_info_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderDetailReceiptInfoCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null from any lookup breaks out of this block with id still set to the id that failed; the
    // return below runs only when all six are found.
    missingId: {
      id = R.id.ll_card_expand_status;
      LinearLayoutCompat llCardExpandStatus = ViewBindings.findChildViewById(rootView, id);
      if (llCardExpandStatus == null) {
        break missingId;
      }

      id = R.id.order_goods_list_view;
      OrderDetailGoodsListView orderGoodsListView = ViewBindings.findChildViewById(rootView, id);
      if (orderGoodsListView == null) {
        break missingId;
      }

      id = R.id.order_itemized_expenses_view;
      OrderDetailItemizedExpensesView orderItemizedExpensesView = ViewBindings.findChildViewById(rootView, id);
      if (orderItemizedExpensesView == null) {
        break missingId;
      }

      id = R.id.order_single_product_info_card;
      OrderDetailSingleProductInfoCard orderSingleProductInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (orderSingleProductInfoCard == null) {
        break missingId;
      }

      id = R.id.order_store_title_view;
      OrderDetailStoreTitleView orderStoreTitleView = ViewBindings.findChildViewById(rootView, id);
      if (orderStoreTitleView == null) {
        break missingId;
      }

      id = R.id.tv_card_expand_status;
      AppCompatTextView tvCardExpandStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCardExpandStatus == null) {
        break missingId;
      }

      return new OrderDetailReceiptInfoCardLayoutBinding(rootView, llCardExpandStatus,
          orderGoodsListView, orderItemizedExpensesView, orderSingleProductInfoCard,
          orderStoreTitleView, tvCardExpandStatus);
    }
    // Example: if the first four views are found but order_store_title_view is missing, id still
    // holds R.id.order_store_title_view, and getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
