/*
 * Binds a delivery card item that nests a full order detail card row. inflate creates the layout
 * and optionally attaches it. bind finds the divider and section titles by id and finds the
 * included row by info_item. It binds that row through OrderDetailCardItemLayoutBinding.bind, so
 * the card has typed access to the row's eight views as well. A missing view in either layout
 * aborts the whole bind with an exception.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderDetailDeliveryCardItemLayoutBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final View deliverySectionDividerView;

  /**
   * A binding for the included row, not a view; its root is the view with id info_item.
   */
  public final OrderDetailCardItemLayoutBinding infoItem;

  public final AppCompatTextView tvAddressSectionTitle;

  public final AppCompatTextView tvDeliverySectionTitle;

  private OrderDetailDeliveryCardItemLayoutBinding(LinearLayoutCompat rootView,
      View deliverySectionDividerView,
      OrderDetailCardItemLayoutBinding infoItem,
      AppCompatTextView tvAddressSectionTitle,
      AppCompatTextView tvDeliverySectionTitle) {
    this.rootView = rootView;
    this.deliverySectionDividerView = deliverySectionDividerView;
    this.infoItem = infoItem;
    this.tvAddressSectionTitle = tvAddressSectionTitle;
    this.tvDeliverySectionTitle = tvDeliverySectionTitle;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static OrderDetailDeliveryCardItemLayoutBinding inflate(
      LayoutInflater inflater) {
    // Delegates with no parent and no attach, giving a detached card.
    return inflate(inflater, null, false);
  }

  public static OrderDetailDeliveryCardItemLayoutBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_detail_delivery_card_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderDetailDeliveryCardItemLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.delivery_section_divider_view;
      View deliverySectionDividerView = ViewBindings.findChildViewById(rootView, id);
      if (deliverySectionDividerView == null) {
        break missingId;
      }

      id = R.id.info_item;
      // Looked up as a plain View because it is only passed on to the nested binding, which does
      // its own type check.
      View infoItem = ViewBindings.findChildViewById(rootView, id);
      if (infoItem == null) {
        break missingId;
      }
      // If the included row lacks one of its own ids, that nested bind throws and names the inner
      // id; this method never reaches its own error path in that case.
      OrderDetailCardItemLayoutBinding binding_infoItem = OrderDetailCardItemLayoutBinding.bind(infoItem);

      id = R.id.tv_address_section_title;
      AppCompatTextView tvAddressSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_delivery_section_title;
      AppCompatTextView tvDeliverySectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverySectionTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or this cast throws, after all four lookups and the
      // nested bind have already succeeded.
      return new OrderDetailDeliveryCardItemLayoutBinding((LinearLayoutCompat) rootView,
          deliverySectionDividerView, binding_infoItem, tvAddressSectionTitle,
          tvDeliverySectionTitle);
    }
    // Only the outer lookups reach here: delivery_section_divider_view, info_item, or either
    // section title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
