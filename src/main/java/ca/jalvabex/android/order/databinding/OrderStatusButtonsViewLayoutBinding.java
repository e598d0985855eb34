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
 * Binding of the <merge> layout order_status_buttons_view_layout: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class OrderStatusButtonsViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvOrderStatusButtons;

  private OrderStatusButtonsViewLayoutBinding(@NonNull View rootView,
      @NonNull RecyclerView rvOrderStatusButtons) {
    this.rootView = rootView;
    this.rvOrderStatusButtons = rvOrderStatusButtons;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderStatusButtonsViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_status_buttons_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderStatusButtonsViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.rv_order_status_buttons;
      RecyclerView rvOrderStatusButtons = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderStatusButtons == null) {
        break missingId;
      }

      return new OrderStatusButtonsViewLayoutBinding(rootView, rvOrderStatusButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
