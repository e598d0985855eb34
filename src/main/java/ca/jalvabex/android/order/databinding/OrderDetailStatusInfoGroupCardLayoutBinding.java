/*
 * Binds the status info group card layout, whose content is inflated straight into the caller's
 * ViewGroup: a status info card and a status slot info layout. inflate attaches the content and
 * calls bind on the parent. bind finds both views by id in that order and throws a
 * NullPointerException naming the first one missing.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import com.ca.jalvabex.android.orders.detail.views.widgets.OrderStatusSlotInfoLayout;
import com.ca.jalvabex.customer.app.orderdetail.view.card.OrderDetailStatusInfoCard;

/**
 * Binding of the <merge> layout order_detail_status_info_group_card_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class OrderDetailStatusInfoGroupCardLayoutBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, not a view created here, and getRoot returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final OrderDetailStatusInfoCard orderDetailStatusInfoCard;

  @NonNull
  public final OrderStatusSlotInfoLayout orderStatusSlotInfoView;

  private OrderDetailStatusInfoGroupCardLayoutBinding(@NonNull View rootView,
      @NonNull OrderDetailStatusInfoCard orderDetailStatusInfoCard,
      @NonNull OrderStatusSlotInfoLayout orderStatusSlotInfoView) {
    this.rootView = rootView;
    this.orderDetailStatusInfoCard = orderDetailStatusInfoCard;
    this.orderStatusSlotInfoView = orderStatusSlotInfoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailStatusInfoGroupCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Makes a null parent fail at once with the message "parent"; the @NonNull annotation does not
    // do this at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null parent attaches the content and returns the parent, which bind uses
    // directly.
    inflater.inflate(R.layout.order_detail_status_info_group_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderDetailStatusInfoGroupCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup leaves id at that view's id and jumps past the return to the throw below.
    missingId: {
      id = R.id.order_detail_status_info_card;
      OrderDetailStatusInfoCard orderDetailStatusInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailStatusInfoCard == null) {
        break missingId;
      }

      id = R.id.order_status_slot_info_view;
      OrderStatusSlotInfoLayout orderStatusSlotInfoView = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusSlotInfoView == null) {
        break missingId;
      }

      return new OrderDetailStatusInfoGroupCardLayoutBinding(rootView, orderDetailStatusInfoCard,
          orderStatusSlotInfoView);
    }
    // Example: if order_status_slot_info_view is missing, the first lookup succeeds, id is
    // reassigned to R.id.order_status_slot_info_view, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
