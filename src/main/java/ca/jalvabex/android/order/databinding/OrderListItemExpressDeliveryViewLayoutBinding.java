/*
 * Binds the three named views of the order_list_item_express_delivery_view_layout content: a
 * LinearLayout and two text views. inflate merges the content into the supplied parent and binds
 * from it, so the parent becomes the root returned by getRoot. bind checks the ids in order and
 * throws at the first one not found, naming it.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of the <merge> layout order_list_item_express_delivery_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class OrderListItemExpressDeliveryViewLayoutBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, so it can also hold children that do not belong to
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llPackagesInfo;

  @NonNull
  public final TextView tvExpressDeliveryName;

  @NonNull
  public final TextView tvExpressDeliveryTime;

  private OrderListItemExpressDeliveryViewLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout llPackagesInfo, @NonNull TextView tvExpressDeliveryName,
      @NonNull TextView tvExpressDeliveryTime) {
    this.rootView = rootView;
    this.llPackagesInfo = llPackagesInfo;
    this.tvExpressDeliveryName = tvExpressDeliveryName;
    this.tvExpressDeliveryTime = tvExpressDeliveryTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListItemExpressDeliveryViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because @NonNull is only an annotation, and a merge layout cannot be
    // inflated without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, placing the merged children directly
    // in it.
    inflater.inflate(R.layout.order_list_item_express_delivery_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderListItemExpressDeliveryViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that the code after the block can report whichever view was
    // missing.
    missingId: {
      id = R.id.ll_packages_info;
      LinearLayout llPackagesInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPackagesInfo == null) {
        break missingId;
      }

      id = R.id.tv_express_delivery_name;
      TextView tvExpressDeliveryName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressDeliveryName == null) {
        break missingId;
      }

      id = R.id.tv_express_delivery_time;
      TextView tvExpressDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressDeliveryTime == null) {
        break missingId;
      }

      return new OrderListItemExpressDeliveryViewLayoutBinding(rootView, llPackagesInfo,
          tvExpressDeliveryName, tvExpressDeliveryTime);
    }
    // If ll_packages_info is absent, the first lookup fails and the message ends in its resource
    // name; the two text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
