/*
 * Binds one row of the additional charge sub-list, holding its amount and title text views under a
 * ConstraintLayout root. The inflate overloads create the row detached, attach it only on request,
 * and call bind. bind finds both views by id and wraps them with the cast root, or throws naming
 * the first missing id.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of order_detail_additional_charge_sub_list_item_layout. Its root must be a
 * ConstraintLayout; bind throws unless every view below is found.
 */
public final class OrderDetailAdditionalChargeSubListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ivSubItemAmount;

  @NonNull
  public final TextView ivSubItemTitle;

  private OrderDetailAdditionalChargeSubListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ivSubItemAmount, @NonNull TextView ivSubItemTitle) {
    this.rootView = rootView;
    this.ivSubItemAmount = ivSubItemAmount;
    this.ivSubItemTitle = ivSubItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached row; the caller decides later where to add it.
   */
  @NonNull
  public static OrderDetailAdditionalChargeSubListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailAdditionalChargeSubListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the row itself is returned and bound; parent, when given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.order_detail_additional_charge_sub_list_item_layout, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both views must be descendants of rootView, and rootView must be a ConstraintLayout or the
   * cast after the lookups throws ClassCastException.
   */
  @NonNull
  public static OrderDetailAdditionalChargeSubListItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Amount is looked up before title, so if both are missing the message names
    // iv_sub_item_amount.
    missingId: {
      id = R.id.iv_sub_item_amount;
      TextView ivSubItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (ivSubItemAmount == null) {
        break missingId;
      }

      id = R.id.iv_sub_item_title;
      TextView ivSubItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSubItemTitle == null) {
        break missingId;
      }

      return new OrderDetailAdditionalChargeSubListItemLayoutBinding((ConstraintLayout) rootView,
          ivSubItemAmount, ivSubItemTitle);
    }
    // Resolves the int id to its resource name so the message identifies which of the two views
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
