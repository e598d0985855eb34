/*
 * Wraps a list row that exposes no child views, only its ConstraintLayout root. Both inflate
 * overloads inflate the row detached, optionally attach it with addView, and hand the root to
 * bind, which only casts it.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.address.R;

/**
 * Binding of address_detail_map_center_list_not_found_item, which names no view of its own: only
 * its root ConstraintLayout.
 */
public final class AddressDetailMapCenterListNotFoundItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AddressDetailMapCenterListNotFoundItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailMapCenterListNotFoundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressDetailMapCenterListNotFoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row's own root rather than parent;
    // attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.address_detail_map_center_list_not_found_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressDetailMapCenterListNotFoundItemBinding bind(@NonNull View rootView) {
    // With no ids to look up, the only check is this cast, which throws ClassCastException if the
    // view is not a ConstraintLayout.
    return new AddressDetailMapCenterListNotFoundItemBinding((ConstraintLayout) rootView);
  }
}
