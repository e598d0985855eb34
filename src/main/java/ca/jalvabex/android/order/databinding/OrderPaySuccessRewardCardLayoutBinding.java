/*
 * Binds the pay-success reward card to its title container and its reward points view. inflate
 * attaches the layout's views into a required parent and binds that parent, which getRoot then
 * returns. bind checks cl_title before order_success_reward_point_layout and throws a
 * NullPointerException naming whichever it finds missing first. It builds the binding only when
 * both exist.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.ca.jalvabex.android.orders.complete.view.widgets.OrderSuccessRewardPointsCardView;

public final class OrderPaySuccessRewardCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final OrderSuccessRewardPointsCardView orderSuccessRewardPointLayout;

  private OrderPaySuccessRewardCardLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clTitle,
      @NonNull OrderSuccessRewardPointsCardView orderSuccessRewardPointLayout) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.orderSuccessRewardPointLayout = orderSuccessRewardPointLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPaySuccessRewardCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A parent is required because the views are attached to it and bound through it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_pay_success_reward_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderPaySuccessRewardCardLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // Reached only after cl_title was found; if this view is missing, id holds its ID and the
      // error below names it.
      id = R.id.order_success_reward_point_layout;
      OrderSuccessRewardPointsCardView orderSuccessRewardPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderSuccessRewardPointLayout == null) {
        break missingId;
      }

      return new OrderPaySuccessRewardCardLayoutBinding(rootView, clTitle,
          orderSuccessRewardPointLayout);
    }
    // Resolves id to its resource name, so the exception reports the view's name instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
