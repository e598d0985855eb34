package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of the <merge> layout order_list_stores_purchased_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class OrderListStoresPurchasedViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvOrderListStoresPurchased;

  private OrderListStoresPurchasedViewLayoutBinding(@NonNull View rootView,
      @NonNull RecyclerView rvOrderListStoresPurchased) {
    this.rootView = rootView;
    this.rvOrderListStoresPurchased = rvOrderListStoresPurchased;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListStoresPurchasedViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_list_stores_purchased_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderListStoresPurchasedViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.rv_order_list_stores_purchased;
      RecyclerView rvOrderListStoresPurchased = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderListStoresPurchased == null) {
        break missingId;
      }

      return new OrderListStoresPurchasedViewLayoutBinding(rootView, rvOrderListStoresPurchased);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
