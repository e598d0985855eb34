/*
 * Exposes the RecyclerView and TextView of address_change_association_fragment_layout as typed
 * fields. inflate builds the layout and delegates to bind. bind looks up rvSearchAddressList first
 * and tvNoResult second. It returns a binding only when both are found, and otherwise throws a
 * NullPointerException carrying the first missing id's resource name.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;

/**
 * Binding of address_change_association_fragment_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class AddressChangeAssociationFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSearchAddressList;

  @NonNull
  public final TextView tvNoResult;

  private AddressChangeAssociationFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSearchAddressList, @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.rvSearchAddressList = rvSearchAddressList;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressChangeAssociationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout_ attributes on the root are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressChangeAssociationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind always sees the layout's root. parent only shapes
    // its layout parameters.
    View root = inflater.inflate(R.layout.address_change_association_fragment_layout, parent, false);
    // attachToParent set to true needs a real parent, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressChangeAssociationFragmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is updated before each search, breaking out leaves it holding the id that was not
    // found.
    missingId: {
      id = R.id.rv_search_address_list;
      RecyclerView rvSearchAddressList = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchAddressList == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      // Runs only after both lookups succeed. The cast fails with ClassCastException unless the
      // root is a ConstraintLayout.
      return new AddressChangeAssociationFragmentLayoutBinding((ConstraintLayout) rootView,
          rvSearchAddressList, tvNoResult);
    }
    // If both children are absent, the message names rv_search_address_list, since it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
