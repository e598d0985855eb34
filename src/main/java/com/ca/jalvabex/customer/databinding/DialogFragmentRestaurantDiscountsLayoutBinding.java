/*
 * Builds the restaurant discounts dialog's view handles: a ConstraintLayout root holding a close
 * ImageView, a RestaurantDiscountsMagicIndicatorView and a RecyclerView. Both inflate overloads
 * pass the freshly inflated root to bind. bind looks up the three children by id, throws naming
 * the first one missing, and otherwise calls the private constructor.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.widgets.RestaurantDiscountsMagicIndicatorView;

/**
 * Typed handles for dialog_fragment_restaurant_discounts_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class DialogFragmentRestaurantDiscountsLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout, so callers can use it without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RestaurantDiscountsMagicIndicatorView miDoubleTitle;

  @NonNull
  public final RecyclerView rvStoreOffersList;

  private DialogFragmentRestaurantDiscountsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RestaurantDiscountsMagicIndicatorView miDoubleTitle,
      @NonNull RecyclerView rvStoreOffersList) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.miDoubleTitle = miDoubleTitle;
    this.rvStoreOffersList = rvStoreOffersList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentRestaurantDiscountsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container LayoutParams and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRestaurantDiscountsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_restaurant_discounts_layout, parent, false);
    // bind runs after attaching, but it searches only under root, so attaching does not change
    // which views it finds.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRestaurantDiscountsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_close;
      // findChildViewById searches rootView's children and their descendants, so the root itself
      // is never matched by id.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mi_double_title;
      // The found view is cast to the custom type on assignment. A view with this id but of
      // another class would fail here with ClassCastException rather than with the missing-view
      // message.
      RestaurantDiscountsMagicIndicatorView miDoubleTitle = ViewBindings.findChildViewById(rootView, id);
      if (miDoubleTitle == null) {
        break missingId;
      }

      id = R.id.rv_store_offers_list;
      RecyclerView rvStoreOffersList = ViewBindings.findChildViewById(rootView, id);
      if (rvStoreOffersList == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the root cast is the last step that can
      // throw.
      return new DialogFragmentRestaurantDiscountsLayoutBinding((ConstraintLayout) rootView,
          ivClose, miDoubleTitle, rvStoreOffersList);
    }
    // id still holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
