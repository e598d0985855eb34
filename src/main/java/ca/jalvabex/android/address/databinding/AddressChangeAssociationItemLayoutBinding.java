/*
 * Binds the three TextViews of address_change_association_item_layout to typed fields. inflate
 * produces the layout and delegates to bind. bind finds tvAddressDistance, then
 * tvAddressFormatSearch, then tvAddressStreet, and constructs the binding only if each one is
 * present. A missing view causes a NullPointerException that names the first id not found. getRoot
 * returns the root passed to bind.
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
 * Binding of address_change_association_item_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class AddressChangeAssociationItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAddressDistance;

  @NonNull
  public final TextView tvAddressFormatSearch;

  @NonNull
  public final TextView tvAddressStreet;

  private AddressChangeAssociationItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAddressDistance, @NonNull TextView tvAddressFormatSearch,
      @NonNull TextView tvAddressStreet) {
    this.rootView = rootView;
    this.tvAddressDistance = tvAddressDistance;
    this.tvAddressFormatSearch = tvAddressFormatSearch;
    this.tvAddressStreet = tvAddressStreet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressChangeAssociationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressChangeAssociationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind works on the layout's own root. parent, when
    // given, only shapes the layout parameters.
    View root = inflater.inflate(R.layout.address_change_association_item_layout, parent, false);
    // If this is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressChangeAssociationItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before searching. A failed search breaks out at once, so id names the
    // first view that is absent.
    missingId: {
      id = R.id.tv_address_distance;
      TextView tvAddressDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDistance == null) {
        break missingId;
      }

      id = R.id.tv_address_format_search;
      TextView tvAddressFormatSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressFormatSearch == null) {
        break missingId;
      }

      id = R.id.tv_address_street;
      TextView tvAddressStreet = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressStreet == null) {
        break missingId;
      }

      // All three lookups have succeeded at this point. The cast throws ClassCastException if the
      // root is any other type than ConstraintLayout.
      return new AddressChangeAssociationItemLayoutBinding((ConstraintLayout) rootView,
          tvAddressDistance, tvAddressFormatSearch, tvAddressStreet);
    }
    // For example, a layout lacking only tv_address_street reports tv_address_street, because the
    // first two checks pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
