/*
 * Wraps the item_pick_up_concentration layout, whose root is a PickUpConcentrationItemView and
 * which has no child views held here, so bind only checks and casts the root that inflate
 * produced.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.widgets.PickUpConcentrationItemView;

public final class ItemPickUpConcentrationBinding implements ViewBinding {
  /**
   * Sole field; getRoot returns it with its concrete type.
   */
  @NonNull
  private final PickUpConcentrationItemView rootView;

  private ItemPickUpConcentrationBinding(@NonNull PickUpConcentrationItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PickUpConcentrationItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickUpConcentrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickUpConcentrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item view itself; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_pick_up_concentration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickUpConcentrationBinding bind(@NonNull View rootView) {
    // Without this check the cast below would accept null and build a binding whose getRoot
    // returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is another view type.
    return new ItemPickUpConcentrationBinding((PickUpConcentrationItemView) rootView);
  }
}
