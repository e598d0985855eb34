/*
 * Binds the confirm_order_offers_details_view_old layout, using the same exclusive, price and
 * title text ids as ConfirmOrderOffersDetailsViewBinding but with no icon. Callers get an instance
 * from inflate, which inflates the layout and delegates to bind, or by calling bind directly on an
 * existing tree. bind checks each of the three ids in turn and throws, naming the first one
 * missing.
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
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ConfirmOrderOffersDetailsViewOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmOrderExclusive;

  @NonNull
  public final AppCompatTextView confirmOrderOffersDetailsPrice;

  @NonNull
  public final AppCompatTextView confirmOrderOffersDetailsTitle;

  /**
   * Private; only bind creates instances, and only after all three views were found.
   */
  private ConfirmOrderOffersDetailsViewOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmOrderExclusive,
      @NonNull AppCompatTextView confirmOrderOffersDetailsPrice,
      @NonNull AppCompatTextView confirmOrderOffersDetailsTitle) {
    this.rootView = rootView;
    this.confirmOrderExclusive = confirmOrderExclusive;
    this.confirmOrderOffersDetailsPrice = confirmOrderOffersDetailsPrice;
    this.confirmOrderOffersDetailsTitle = confirmOrderOffersDetailsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmOrderOffersDetailsViewOldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no parent layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderOffersDetailsViewOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned for bind; any attaching happens
    // in the next step.
    View root = inflater.inflate(R.layout.confirm_order_offers_details_view_old, parent, false);
    // A true attachToParent needs a non-null parent, since parent.addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmOrderOffersDetailsViewOldBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first missing id, which id still holds when the block is left.
    missingId: {
      id = R.id.confirm_order_exclusive;
      AppCompatTextView confirmOrderExclusive = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderExclusive == null) {
        break missingId;
      }

      id = R.id.confirm_order_offers_details_price;
      AppCompatTextView confirmOrderOffersDetailsPrice = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderOffersDetailsPrice == null) {
        break missingId;
      }

      id = R.id.confirm_order_offers_details_title;
      AppCompatTextView confirmOrderOffersDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderOffersDetailsTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ConfirmOrderOffersDetailsViewOldBinding((ConstraintLayout) rootView,
          confirmOrderExclusive, confirmOrderOffersDetailsPrice, confirmOrderOffersDetailsTitle);
    }
    // The resource name of the missing id goes into the message instead of the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
