/*
 * Holds the root LinearLayout of order_list_map_item_layout and the single OrderListCardMapView
 * inside it. inflate creates the layout as its own tree, optionally adds it to a parent, and
 * passes the root to bind. bind finds the map view by id and throws with that id's name if it is
 * absent.
 */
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
import com.ca.jalvabex.android.orders.list.view.widgets.card.OrderListCardMapView;

/**
 * View binding for order_list_map_item_layout: the root and the views its callers use, all non-null after bind.
 */
public final class OrderListMapItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OrderListCardMapView vOrderListMap;

  private OrderListMapItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull OrderListCardMapView vOrderListMap) {
    this.rootView = rootView;
    this.vOrderListMap = vOrderListMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListMapItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller is responsible for adding the
    // returned root to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListMapItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the layout root is returned, and bind receives it rather than
    // parent.
    View root = inflater.inflate(R.layout.order_list_map_item_layout, parent, false);
    // Requires a non-null parent when attachToParent is true; the root is added after parent's
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListMapItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup returns null, control leaves the block and reaches the throw with id still set
    // to R.id.v_order_list_map.
    missingId: {
      id = R.id.v_order_list_map;
      OrderListCardMapView vOrderListMap = ViewBindings.findChildViewById(rootView, id);
      if (vOrderListMap == null) {
        break missingId;
      }

      // The cast requires the inflated or given root to be a LinearLayout; any other root class
      // throws ClassCastException here.
      return new OrderListMapItemLayoutBinding((LinearLayout) rootView, vOrderListMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
