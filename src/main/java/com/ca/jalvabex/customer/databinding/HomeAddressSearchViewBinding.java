/*
 * Binds the home_address_search_view layout, whose views are inflated straight into a parent the
 * caller supplies rather than under a root of their own. inflate requires that parent, adds the
 * layout into it and then binds the parent itself, so getRoot returns the container, and the
 * HomeChangeAddressView and HomeSearchRestaurantsOrGoodsView are found beneath it.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.top.HomeChangeAddressView;
import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.top.HomeSearchRestaurantsOrGoodsView;

public final class HomeAddressSearchViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HomeChangeAddressView homeChangeAddress;

  @NonNull
  public final HomeSearchRestaurantsOrGoodsView homeSearchView;

  private HomeAddressSearchViewBinding(@NonNull View rootView,
      @NonNull HomeChangeAddressView homeChangeAddress,
      @NonNull HomeSearchRestaurantsOrGoodsView homeSearchView) {
    this.rootView = rootView;
    this.homeChangeAddress = homeChangeAddress;
    this.homeSearchView = homeSearchView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAddressSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no overload without a parent, because the inflated views need a container to land
    // in; a null parent fails at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.home_address_search_view, parent);
    // Binding parent instead of the inflate result works because the two-argument inflate attaches
    // to parent and returns it.
    return bind(parent);
  }

  @NonNull
  public static HomeAddressSearchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_change_address;
      HomeChangeAddressView homeChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (homeChangeAddress == null) {
        break missingId;
      }

      id = R.id.home_search_view;
      HomeSearchRestaurantsOrGoodsView homeSearchView = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchView == null) {
        break missingId;
      }

      return new HomeAddressSearchViewBinding(rootView, homeChangeAddress, homeSearchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
