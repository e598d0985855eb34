/*
 * Binds the filter clear item layout, whose root is a LinearLayout, to its single text view
 * labelTV. inflate creates the root detached, adds it to parent only when attachToParent is true,
 * and then calls bind. bind throws a NullPointerException naming the id if labelTV is absent.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantFilterClearItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView labelTV;

  private RestaurantFilterClearItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView labelTV) {
    this.rootView = rootView;
    this.labelTV = labelTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantFilterClearItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantFilterClearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_filter_clear_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantFilterClearItemBinding bind(@NonNull View rootView) {
    // With only one view to find, no labeled block is needed; the check below throws directly.
    int id = R.id.labelTV;
    AppCompatTextView labelTV = ViewBindings.findChildViewById(rootView, id);
    if (labelTV == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the item root to be a LinearLayout, otherwise it throws
    // ClassCastException.
    return new RestaurantFilterClearItemBinding((LinearLayout) rootView, labelTV);
  }
}
