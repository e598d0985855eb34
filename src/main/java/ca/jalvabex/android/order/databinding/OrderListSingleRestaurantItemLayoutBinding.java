/*
 * Wraps an inflated item layout with a LinearLayout root and one OrderListCardSingleRestaurantView
 * below it. inflate creates the tree and defers to bind, which resolves the card by id, so a
 * binding only exists when the card was found.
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
import com.ca.jalvabex.android.orders.list.view.widgets.card.OrderListCardSingleRestaurantView;

/**
 * View binding for order_list_single_restaurant_item_layout: the root and the views its callers use, all non-null after bind.
 */
public final class OrderListSingleRestaurantItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OrderListCardSingleRestaurantView vSingleRestaurant;

  private OrderListSingleRestaurantItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull OrderListCardSingleRestaurantView vSingleRestaurant) {
    this.rootView = rootView;
    this.vSingleRestaurant = vSingleRestaurant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListSingleRestaurantItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListSingleRestaurantItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached and then calling addView keeps the return value as the new root.
    // Inflating with attach set to true would return parent instead, and bind would then receive
    // parent rather than this layout's root.
    View root = inflater.inflate(R.layout.order_list_single_restaurant_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListSingleRestaurantItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_single_restaurant;
      OrderListCardSingleRestaurantView vSingleRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (vSingleRestaurant == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast; getRoot later hands back this same typed
      // instance.
      return new OrderListSingleRestaurantItemLayoutBinding((LinearLayout) rootView, vSingleRestaurant);
    }
    // id still holds the card's id here, because the block only exits early from the single failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
