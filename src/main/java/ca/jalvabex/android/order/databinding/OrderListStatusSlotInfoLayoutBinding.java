package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import com.ca.jalvabex.android.orders.detail.views.widgets.OrderStatusSlotInfoLayout;

/**
 * Binding of the <merge> layout order_list_status_slot_info_layout: the parent passed to inflate
 * is the root, and every view below must be found under it.
 */
public final class OrderListStatusSlotInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final OrderStatusSlotInfoLayout llSlotInfo;

  @NonNull
  public final TextView tvOrderSlotDesc;

  private OrderListStatusSlotInfoLayoutBinding(@NonNull View rootView,
      @NonNull OrderStatusSlotInfoLayout llSlotInfo, @NonNull TextView tvOrderSlotDesc) {
    this.rootView = rootView;
    this.llSlotInfo = llSlotInfo;
    this.tvOrderSlotDesc = tvOrderSlotDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListStatusSlotInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_list_status_slot_info_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderListStatusSlotInfoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ll_slot_info;
      OrderStatusSlotInfoLayout llSlotInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSlotInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_slot_desc;
      TextView tvOrderSlotDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSlotDesc == null) {
        break missingId;
      }

      return new OrderListStatusSlotInfoLayoutBinding(rootView, llSlotInfo, tvOrderSlotDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
