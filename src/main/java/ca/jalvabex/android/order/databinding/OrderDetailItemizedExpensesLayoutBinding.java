/*
 * Gives typed access to the five custom views of the itemized expenses section: additional
 * charges, total amount, order discounts, goods charge and goods discounts. inflate merges the
 * layout into the caller's parent and binds against it. bind looks the ids up in alphabetical
 * order of their names and builds the binding only when all five resolve. The fields are final, so
 * a binding stays tied to the views found at bind time.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import com.ca.jalvabex.android.orders.detail.views.widgets.OrderDetailAdditionalChargeListView;
import com.ca.jalvabex.android.orders.detail.views.widgets.OrderDetailGoodsChargeView;
import com.ca.jalvabex.android.orders.detail.views.widgets.OrderDetailGoodsDiscountListView;
import com.ca.jalvabex.android.orders.detail.views.widgets.OrderDetailOrderDiscountListView;
import com.ca.jalvabex.android.orders.detail.views.widgets.OrderDetailTotalAmountView;

/**
 * Binding of the <merge> layout order_detail_itemized_expenses_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class OrderDetailItemizedExpensesLayoutBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, so getRoot returns the caller's own container rather than a
   * view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final OrderDetailAdditionalChargeListView orderAdditionalChargeView;

  @NonNull
  public final OrderDetailTotalAmountView orderDetailTotalPriceView;

  @NonNull
  public final OrderDetailOrderDiscountListView orderDiscountListView;

  @NonNull
  public final OrderDetailGoodsChargeView orderGoodsChargeView;

  @NonNull
  public final OrderDetailGoodsDiscountListView orderGoodsDiscountListView;

  private OrderDetailItemizedExpensesLayoutBinding(@NonNull View rootView,
      @NonNull OrderDetailAdditionalChargeListView orderAdditionalChargeView,
      @NonNull OrderDetailTotalAmountView orderDetailTotalPriceView,
      @NonNull OrderDetailOrderDiscountListView orderDiscountListView,
      @NonNull OrderDetailGoodsChargeView orderGoodsChargeView,
      @NonNull OrderDetailGoodsDiscountListView orderGoodsDiscountListView) {
    this.rootView = rootView;
    this.orderAdditionalChargeView = orderAdditionalChargeView;
    this.orderDetailTotalPriceView = orderDetailTotalPriceView;
    this.orderDiscountListView = orderDiscountListView;
    this.orderGoodsChargeView = orderGoodsChargeView;
    this.orderGoodsDiscountListView = orderGoodsDiscountListView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailItemizedExpensesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time. This check fails fast with "parent" before any
    // inflation, because a merge layout needs a parent to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Children are attached directly to parent. Nothing clears earlier children, so calling
    // inflate twice on one parent leaves two copies of each id.
    inflater.inflate(R.layout.order_detail_itemized_expenses_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderDetailItemizedExpensesLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this block with id still set to the id just tried.
    // Example: if the first three views are found but order_goods_charge_view is missing, the
    // message names order_goods_charge_view and order_goods_discount_list_view is never searched
    // for.
    missingId: {
      id = R.id.order_additional_charge_view;
      OrderDetailAdditionalChargeListView orderAdditionalChargeView = ViewBindings.findChildViewById(rootView, id);
      if (orderAdditionalChargeView == null) {
        break missingId;
      }

      id = R.id.order_detail_total_price_view;
      OrderDetailTotalAmountView orderDetailTotalPriceView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailTotalPriceView == null) {
        break missingId;
      }

      id = R.id.order_discount_list_view;
      OrderDetailOrderDiscountListView orderDiscountListView = ViewBindings.findChildViewById(rootView, id);
      if (orderDiscountListView == null) {
        break missingId;
      }

      id = R.id.order_goods_charge_view;
      OrderDetailGoodsChargeView orderGoodsChargeView = ViewBindings.findChildViewById(rootView, id);
      if (orderGoodsChargeView == null) {
        break missingId;
      }

      id = R.id.order_goods_discount_list_view;
      OrderDetailGoodsDiscountListView orderGoodsDiscountListView = ViewBindings.findChildViewById(rootView, id);
      if (orderGoodsDiscountListView == null) {
        break missingId;
      }

      // The binding is built only here, after all five lookups succeed, so no public field is ever
      // null.
      return new OrderDetailItemizedExpensesLayoutBinding(rootView, orderAdditionalChargeView,
          orderDetailTotalPriceView, orderDiscountListView, orderGoodsChargeView,
          orderGoodsDiscountListView);
    }
    // A missing view surfaces as a NullPointerException rather than a lookup-specific type. The
    // message carries the full resource name taken from rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
