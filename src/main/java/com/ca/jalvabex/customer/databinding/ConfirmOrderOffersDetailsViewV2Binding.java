/*
 * Binds the confirm-order offers details layout to typed view fields. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind finds the exclusive-label text, the
 * icon image, the price text and the title text under that root and stores them with the root
 * ConstraintLayout. Callers either inflate a new tree or bind one that already exists, then read
 * the public fields or getRoot. A layout that lacks any of the four ids fails inside bind with an
 * exception that names the first id it could not find.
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

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ConfirmOrderOffersDetailsViewV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmOrderExclusive;

  @NonNull
  public final GlideImageView confirmOrderOffersDetailsIcon;

  @NonNull
  public final AppCompatTextView confirmOrderOffersDetailsPrice;

  @NonNull
  public final AppCompatTextView confirmOrderOffersDetailsTitle;

  private ConfirmOrderOffersDetailsViewV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmOrderExclusive,
      @NonNull GlideImageView confirmOrderOffersDetailsIcon,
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
  public static ConfirmOrderOffersDetailsViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no parent, so no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderOffersDetailsViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params without
    // adding the view. The view is added by hand only when asked, and the binding is built either
    // way. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.confirm_order_offers_details_view_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmOrderOffersDetailsViewV2Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the id that was not found.
    // For example, if the icon is absent, the exclusive text is found, id becomes
    // confirm_order_offers_details_icon, and the message names that entry.
    missingId: {
      id = R.id.confirm_order_exclusive;
      AppCompatTextView confirmOrderExclusive = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderExclusive == null) {
        break missingId;
      }

      id = R.id.confirm_order_offers_details_icon;
      GlideImageView confirmOrderOffersDetailsIcon = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ConfirmOrderOffersDetailsViewV2Binding((ConstraintLayout) rootView,
          confirmOrderExclusive, confirmOrderOffersDetailsIcon, confirmOrderOffersDetailsPrice,
          confirmOrderOffersDetailsTitle);
    }
    // Converts the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
