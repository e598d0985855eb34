/*
 * Binds one item_restaurant_filter_button tree and exposes an icon image, a name text view, a
 * picture and a plain view through public final fields. inflate builds the tree and delegates to
 * bind. bind can also wrap an existing tree. Lookups run in the order icon, name, pic, view, and
 * the first one that fails ends bind with a NullPointerException. The ids match
 * ItemRestaurantAllFilterBinding; the two bindings differ only in the class required for
 * restaurantFilterPic.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for item_restaurant_filter_button. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ItemRestaurantFilterButtonBinding implements ViewBinding {
  /**
   * The cast in bind requires the bound root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat restaurantFilterIcon;

  @NonNull
  public final AppCompatTextView restaurantFilterName;

  /**
   * Typed as ImageView, unlike the same id in ItemRestaurantAllFilterBinding, so any ImageView
   * subclass is accepted here.
   */
  @NonNull
  public final ImageView restaurantFilterPic;

  /**
   * Accepts any View; only its presence is required.
   */
  @NonNull
  public final View restaurantFilterView;

  /**
   * Private; bind is its only caller, after all four lookups have succeeded.
   */
  private ItemRestaurantFilterButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat restaurantFilterIcon, @NonNull AppCompatTextView restaurantFilterName,
      @NonNull ImageView restaurantFilterPic, @NonNull View restaurantFilterView) {
    this.rootView = rootView;
    this.restaurantFilterIcon = restaurantFilterIcon;
    this.restaurantFilterName = restaurantFilterName;
    this.restaurantFilterPic = restaurantFilterPic;
    this.restaurantFilterView = restaurantFilterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root has no parent LayoutParams and stays
   * detached.
   */
  @NonNull
  public static ItemRestaurantFilterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRestaurantFilterButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_restaurant_filter_button, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if a child is missing the exception is thrown after the root
      // is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRestaurantFilterButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.restaurant_filter_icon;
      GlideImageViewCompat restaurantFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (restaurantFilterIcon == null) {
        break missingId;
      }

      id = R.id.restaurant_filter_name;
      // The custom AppCompatTextView from the common widgets package is required; another class
      // under this id fails the implicit cast with ClassCastException.
      AppCompatTextView restaurantFilterName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantFilterName == null) {
        break missingId;
      }

      id = R.id.restaurant_filter_pic;
      ImageView restaurantFilterPic = ViewBindings.findChildViewById(rootView, id);
      if (restaurantFilterPic == null) {
        break missingId;
      }

      // Example: if icon, name and pic are found but restaurant_filter_view is not, id keeps
      // R.id.restaurant_filter_view and the message names it.
      id = R.id.restaurant_filter_view;
      View restaurantFilterView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantFilterView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup, so a wrong root type is seen only
      // when all four children exist.
      return new ItemRestaurantFilterButtonBinding((ConstraintLayout) rootView,
          restaurantFilterIcon, restaurantFilterName, restaurantFilterPic, restaurantFilterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
