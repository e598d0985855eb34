/*
 * Binds a merged layout that exposes no child views. The binding only records the parent that the
 * layout's children were merged into and returns it as its root.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of the <merge> layout restaurant_detail_preferred_card_layout, which names no view: the
 * parent passed to inflate is the root.
 */
public final class RestaurantDetailPreferredCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RestaurantDetailPreferredCardLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailPreferredCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This enforces at run time what NonNull only declares; merging needs a real parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_detail_preferred_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailPreferredCardLayoutBinding bind(@NonNull View rootView) {
    // No lookup or cast happens here, so any view is accepted and this never throws.
    return new RestaurantDetailPreferredCardLayoutBinding(rootView);
  }
}
