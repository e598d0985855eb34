/*
 * Binds a layout that exposes no child views. inflate adds its views to a non-null parent, and
 * bind only wraps the given root, so the instance offers nothing beyond getRoot.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.address.R;

public final class AddressSelectAddressBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AddressSelectAddressBtnLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSelectAddressBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.address_select_address_btn_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AddressSelectAddressBtnLayoutBinding bind(@NonNull View rootView) {
    // With no ids to look up, this null check is the only validation, and any non-null view is
    // accepted whatever it contains.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AddressSelectAddressBtnLayoutBinding(rootView);
  }
}
