/*
 * Wraps an empty-result view for a search list, rooted in a ConstraintLayout and holding a nested
 * view and a message text. inflate builds the layout detached, adds it to parent only when asked,
 * and passes the new root to bind. bind finds both children by id and then casts the root. Any
 * missing child produces a NullPointerException naming its id.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;

/**
 * Binding of address_detail_map_search_list_empty_view_layout. Its root must be a
 * ConstraintLayout; bind throws unless every view below is found.
 */
public final class AddressDetailMapSearchListEmptyViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so this lookup succeeds for a view of any class that carries the id;
   * only its presence is checked.
   */
  @NonNull
  public final View addressSearchNotFoundView;

  @NonNull
  public final TextView tvAddressSearchEmptyMsg;

  private AddressDetailMapSearchListEmptyViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addressSearchNotFoundView, @NonNull TextView tvAddressSearchEmptyMsg) {
    this.rootView = rootView;
    this.addressSearchNotFoundView = addressSearchNotFoundView;
    this.tvAddressSearchEmptyMsg = tvAddressSearchEmptyMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailMapSearchListEmptyViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressDetailMapSearchListEmptyViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root returned here is the layout's own ConstraintLayout, because attachToRoot is false;
    // with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.address_detail_map_search_list_empty_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressDetailMapSearchListEmptyViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The not-found view is looked up first, so when both children are absent the message names
    // address_search_not_found_view.
    missingId: {
      id = R.id.address_search_not_found_view;
      View addressSearchNotFoundView = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchNotFoundView == null) {
        break missingId;
      }

      id = R.id.tv_address_search_empty_msg;
      TextView tvAddressSearchEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressSearchEmptyMsg == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a missing child is reported ahead of a
      // ClassCastException for a root that is not a ConstraintLayout.
      return new AddressDetailMapSearchListEmptyViewLayoutBinding((ConstraintLayout) rootView,
          addressSearchNotFoundView, tvAddressSearchEmptyMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
