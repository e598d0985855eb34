/*
 * Binds a merge layout that holds the address map view. inflate adds the layout's children
 * straight into the given parent and then binds that parent. getRoot therefore returns the
 * caller's own ViewGroup rather than a new view.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;
import com.jalvabex.ca.map.AppcompatMapBoxView;

/**
 * Binding of the <merge> layout address_similar_map_view_layout: the parent passed to inflate is
 * the root, and the map view must be found under it.
 */
public final class AddressSimilarMapViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppcompatMapBoxView addressSimilarMapBoxView;

  private AddressSimilarMapViewLayoutBinding(@NonNull View rootView,
      @NonNull AppcompatMapBoxView addressSimilarMapBoxView) {
    this.rootView = rootView;
    this.addressSimilarMapBoxView = addressSimilarMapBoxView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSimilarMapViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here with a named
    // NullPointerException before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument call attaches to it, which a merge layout
    // requires. The return value is the parent itself and is ignored.
    inflater.inflate(R.layout.address_similar_map_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AddressSimilarMapViewLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.address_similar_map_box_view;
    AppcompatMapBoxView addressSimilarMapBoxView = ViewBindings.findChildViewById(rootView, id);
    if (addressSimilarMapBoxView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new AddressSimilarMapViewLayoutBinding(rootView, addressSimilarMapBoxView);
  }
}
