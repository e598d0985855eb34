/*
 * Inflates order_success_reward_points_multi_card_layout straight into a caller's ViewGroup and
 * wraps that ViewGroup; neither inflate nor bind looks up any child, so neither can fail on a
 * missing id.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.order.R;

/**
 * Binding of the <merge> layout order_success_reward_points_multi_card_layout, which names no
 * view: the parent passed to inflate is the root.
 */
public final class OrderSuccessRewardPointsMultiCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private OrderSuccessRewardPointsMultiCardLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSuccessRewardPointsMultiCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, and a merge layout cannot be inflated without a
    // parent to receive its children, so a null parent is rejected here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_success_reward_points_multi_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderSuccessRewardPointsMultiCardLayoutBinding bind(@NonNull View rootView) {
    // No lookup is done, so any view is accepted, including one that never received this layout's
    // children.
    return new OrderSuccessRewardPointsMultiCardLayoutBinding(rootView);
  }
}
