/*
 * Binds the layout_selected_marker layout, whose root is itself the TextView exposed as
 * selectedMarkerRestaurantName. No child lookup occurs, so bind only checks for null and casts the
 * root. Both fields refer to that one view.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;

public final class LayoutSelectedMarkerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView selectedMarkerRestaurantName;

  private LayoutSelectedMarkerBinding(@NonNull TextView rootView,
      @NonNull TextView selectedMarkerRestaurantName) {
    this.rootView = rootView;
    this.selectedMarkerRestaurantName = selectedMarkerRestaurantName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectedMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the TextView is inflated with no container layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectedMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_selected_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectedMarkerBinding bind(@NonNull View rootView) {
    // The cast below would pass a null through unchanged, so this explicit check is what stops a
    // binding from holding a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and the named field are the same object; a root of any type other than TextView
    // raises ClassCastException.
    TextView selectedMarkerRestaurantName = (TextView) rootView;

    return new LayoutSelectedMarkerBinding((TextView) rootView, selectedMarkerRestaurantName);
  }
}
