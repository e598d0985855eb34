/*
 * Binds the four required children of the confirm_order_offers_details_view layout to typed fields
 * under a ConstraintLayout root. Inflation goes through the two inflate overloads into bind. bind
 * resolves each child in a fixed order and throws with the missing view's resource name if one is
 * absent, so a returned binding never holds null.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ConfirmOrderOffersDetailsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmOrderExclusive;

  /**
   * This icon exists only in this binding; ConfirmOrderOffersDetailsViewOldBinding binds the other
   * three ids and has no icon field.
   */
  @NonNull
  public final ImageView confirmOrderOffersDetailsIcon;

  @NonNull
  public final AppCompatTextView confirmOrderOffersDetailsPrice;

  @NonNull
  public final AppCompatTextView confirmOrderOffersDetailsTitle;

  private ConfirmOrderOffersDetailsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmOrderExclusive,
      @NonNull ImageView confirmOrderOffersDetailsIcon,
      @NonNull AppCompatTextView confirmOrderOffersDetailsPrice,
      @NonNull AppCompatTextView confirmOrderOffersDetailsTitle) {
    this.rootView = rootView;
    this.confirmOrderExclusive = confirmOrderExclusive;
    this.confirmOrderOffersDetailsIcon = confirmOrderOffersDetailsIcon;
    this.confirmOrderOffersDetailsPrice = confirmOrderOffersDetailsPrice;
    this.confirmOrderOffersDetailsTitle = confirmOrderOffersDetailsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmOrderOffersDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent layout params and no attaching; the caller adds getRoot()
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderOffersDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's root, the argument
    // bind expects.
    View root = inflater.inflate(R.layout.confirm_order_offers_details_view, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmOrderOffersDetailsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A missing child breaks out with id set to its id; only a complete set reaches the return.
    missingId: {
      id = R.id.confirm_order_exclusive;
      AppCompatTextView confirmOrderExclusive = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderExclusive == null) {
        break missingId;
      }

      id = R.id.confirm_order_offers_details_icon;
      ImageView confirmOrderOffersDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderOffersDetailsIcon == null) {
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

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ConfirmOrderOffersDetailsViewBinding((ConstraintLayout) rootView,
          confirmOrderExclusive, confirmOrderOffersDetailsIcon, confirmOrderOffersDetailsPrice,
          confirmOrderOffersDetailsTitle);
    }
    // Converts the numeric id into its resource name so the exception message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
