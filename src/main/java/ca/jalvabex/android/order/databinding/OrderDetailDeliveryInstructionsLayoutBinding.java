/*
 * Binds the delivery instructions block: a LinearLayoutCompat root containing the instructions
 * text and a bottom divider. inflate creates and optionally attaches the layout; bind finds the
 * text and divider by id. bind exposes the root twice, once as the root and once as
 * deliveryInstructionsLayout, so both always refer to the same object.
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

public final class OrderDetailDeliveryInstructionsLayoutBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final View deliveryInstructionsBottomDivider;

  /**
   * Same object as rootView; changes through either field affect the single root view.
   */
  public final LinearLayoutCompat deliveryInstructionsLayout;

  public final AppCompatTextView tvDeliveryInstructions;

  private OrderDetailDeliveryInstructionsLayoutBinding(LinearLayoutCompat rootView,
      View deliveryInstructionsBottomDivider,
      LinearLayoutCompat deliveryInstructionsLayout,
      AppCompatTextView tvDeliveryInstructions) {
    this.rootView = rootView;
    this.deliveryInstructionsBottomDivider = deliveryInstructionsBottomDivider;
    this.deliveryInstructionsLayout = deliveryInstructionsLayout;
    this.tvDeliveryInstructions = tvDeliveryInstructions;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static OrderDetailDeliveryInstructionsLayoutBinding inflate(
      LayoutInflater inflater) {
    // No parent and no attach, so the block starts detached.
    return inflate(inflater, null, false);
  }

  public static OrderDetailDeliveryInstructionsLayoutBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.order_detail_delivery_instructions_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderDetailDeliveryInstructionsLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // Children are found with ViewBindings.findChildViewById, which searches beneath the root
      // and not the root itself. That is why the layout container is taken by casting rather than
      // looked up here.
      id = R.id.delivery_instructions_bottom_divider;
      View deliveryInstructionsBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInstructionsBottomDivider == null) {
        break missingId;
      }

      // The root view itself is the instructions layout.
      LinearLayoutCompat deliveryInstructionsLayout = (LinearLayoutCompat) rootView;

      // This lookup runs after the root cast, so a root of the wrong type throws
      // ClassCastException before a missing text view can be reported.
      id = R.id.tv_delivery_instructions;
      AppCompatTextView tvDeliveryInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryInstructions == null) {
        break missingId;
      }

      // Passes the same root into two constructor arguments.
      return new OrderDetailDeliveryInstructionsLayoutBinding((LinearLayoutCompat) rootView,
          deliveryInstructionsBottomDivider, deliveryInstructionsLayout, tvDeliveryInstructions);
    }
    // Only the divider or text view ids can be named here; the root is never looked up by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
