/*
 * Binds a layout with a FrameLayout root that holds an AddressDetailSearchNotFoundView and a
 * message text view. Callers get an instance from inflate or bind. bind resolves both views in
 * order and throws a NullPointerException naming the first missing id. The text view's id,
 * tv_address_search_empty_msg, is also looked up by AddressDetailSearchListMoreViewLayoutBinding,
 * so both bindings depend on the same R.id value.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;

import com.ca.jalvabex.address.create.view.widgets.AddressDetailSearchNotFoundView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class AddressDetailSearchListEmptyViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AddressDetailSearchNotFoundView addressSearchNotFoundView;

  @NonNull
  public final AppCompatTextView tvAddressSearchEmptyMsg;

  private AddressDetailSearchListEmptyViewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AddressDetailSearchNotFoundView addressSearchNotFoundView,
      @NonNull AppCompatTextView tvAddressSearchEmptyMsg) {
    this.rootView = rootView;
    this.addressSearchNotFoundView = addressSearchNotFoundView;
    this.tvAddressSearchEmptyMsg = tvAddressSearchEmptyMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailSearchListEmptyViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressDetailSearchListEmptyViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is a separate, optional addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.address_detail_search_list_empty_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressDetailSearchListEmptyViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // addressSearchNotFoundView is found first. The order only decides which id the exception
    // names when several views are missing.
    missingId: {
      id = R.id.address_search_not_found_view;
      // The declared variable type drives the generic return of findChildViewById, so a view of
      // another class under this id fails with ClassCastException at this assignment instead of
      // giving null.
      AddressDetailSearchNotFoundView addressSearchNotFoundView = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchNotFoundView == null) {
        break missingId;
      }

      id = R.id.tv_address_search_empty_msg;
      AppCompatTextView tvAddressSearchEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressSearchEmptyMsg == null) {
        break missingId;
      }

      // The FrameLayout cast matches the getRoot return type; a different root element makes this
      // throw ClassCastException.
      return new AddressDetailSearchListEmptyViewLayoutBinding((FrameLayout) rootView,
          addressSearchNotFoundView, tvAddressSearchEmptyMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
