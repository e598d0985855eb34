package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.ca.jalvabex.android.orders.list.view.widgets.card.OrderListCardUnpaidView;

/**
 * Binding of order_list_unpaied_item_layout. Its root must be a LinearLayout; bind throws unless the
 * unpaid card view below is found.
 */
public final class OrderListUnpaiedItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OrderListCardUnpaidView vOrderListUnpaid;

  private OrderListUnpaiedItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull OrderListCardUnpaidView vOrderListUnpaid) {
    this.rootView = rootView;
    this.vOrderListUnpaid = vOrderListUnpaid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListUnpaiedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListUnpaiedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_list_unpaied_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListUnpaiedItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.v_order_list_unpaid;
      OrderListCardUnpaidView vOrderListUnpaid = ViewBindings.findChildViewById(rootView, id);
      if (vOrderListUnpaid == null) {
        break missingId;
      }

      return new OrderListUnpaiedItemLayoutBinding((LinearLayout) rootView, vOrderListUnpaid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
