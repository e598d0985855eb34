/*
 * Binds the order task item layout, whose root must be a ConstraintLayout that contains one
 * OrderTaskStatusView. The one-argument inflate delegates with no parent and no attaching. The
 * three-argument form inflates without attaching, adds the root to parent itself when asked, and
 * then binds the new root.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.view.widgets.OrderTaskStatusView;

public final class RestaurantListModuleOrderTaskItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OrderTaskStatusView vOrderTaskStatusView;

  private RestaurantListModuleOrderTaskItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull OrderTaskStatusView vOrderTaskStatusView) {
    this.rootView = rootView;
    this.vOrderTaskStatusView = vOrderTaskStatusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantListModuleOrderTaskItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantListModuleOrderTaskItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only for layout parameters. Adding happens
    // below, so attachToParent true requires a non-null parent, or addView is called on null.
    View root = inflater.inflate(R.layout.restaurant_list_module_order_task_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantListModuleOrderTaskItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_order_task_status_view;
      // Searches beneath the root for the status view. A null result breaks out with id still set,
      // so the message names v_order_task_status_view.
      OrderTaskStatusView vOrderTaskStatusView = ViewBindings.findChildViewById(rootView, id);
      if (vOrderTaskStatusView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root of any other type, for example
      // the root of a different layout.
      return new RestaurantListModuleOrderTaskItemLayoutBinding((ConstraintLayout) rootView,
          vOrderTaskStatusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
