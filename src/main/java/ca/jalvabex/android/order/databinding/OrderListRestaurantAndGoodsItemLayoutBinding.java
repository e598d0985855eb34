/*
 * Wraps an inflated item layout whose LinearLayout root holds one
 * OrderListCardRestaurantAndGoodsView, reached through vRestaurantAndGoods. Callers either
 * inflate, which builds the tree and then calls bind, or call bind on a tree they already hold.
 * bind does the lookup and owns the failure path.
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
import com.ca.jalvabex.android.orders.list.view.widgets.card.OrderListCardRestaurantAndGoodsView;

/**
 * View binding for order_list_restaurant_and_goods_item_layout: the root and the views its callers use, all non-null after bind.
 */
public final class OrderListRestaurantAndGoodsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OrderListCardRestaurantAndGoodsView vRestaurantAndGoods;

  private OrderListRestaurantAndGoodsItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull OrderListCardRestaurantAndGoodsView vRestaurantAndGoods) {
    this.rootView = rootView;
    this.vRestaurantAndGoods = vRestaurantAndGoods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListRestaurantAndGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListRestaurantAndGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_list_restaurant_and_goods_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListRestaurantAndGoodsItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_restaurant_and_goods;
      // The lookup searches the root's children and their descendants, not the root itself, so the
      // id must sit below the root.
      OrderListCardRestaurantAndGoodsView vRestaurantAndGoods = ViewBindings.findChildViewById(rootView, id);
      if (vRestaurantAndGoods == null) {
        break missingId;
      }

      return new OrderListRestaurantAndGoodsItemLayoutBinding((LinearLayout) rootView, vRestaurantAndGoods);
    }
    // Reached only when the lookup fails. getResourceName turns the int id into its
    // package:type/entry name, so the message shows a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
