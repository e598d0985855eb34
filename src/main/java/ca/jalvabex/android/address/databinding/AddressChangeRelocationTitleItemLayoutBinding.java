/*
 * Gives typed access to reloadLocationView, held as a plain View, and titleView in
 * address_change_relocation_title_item_layout. inflate creates the layout and then calls bind.
 * bind finds reloadLocationView first and titleView second, and constructs the binding only when
 * both exist. Otherwise it throws a NullPointerException naming the first id it missed.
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
 * Binding of address_change_relocation_title_item_layout. Its root must be a ConstraintLayout;
 * bind throws unless every view below is found.
 */
public final class AddressChangeRelocationTitleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View reloadLocationView;

  @NonNull
  public final TextView titleView;

  private AddressChangeRelocationTitleItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View reloadLocationView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.reloadLocationView = reloadLocationView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressChangeRelocationTitleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressChangeRelocationTitleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind is given the layout's root. parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.address_change_relocation_title_item_layout, parent, false);
    // When true, parent has to be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressChangeRelocationTitleItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Setting id before each search means a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.reload_location_view;
      View reloadLocationView = ViewBindings.findChildViewById(rootView, id);
      if (reloadLocationView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached once both lookups succeed. A root of any type other than ConstraintLayout makes
      // this cast throw ClassCastException.
      return new AddressChangeRelocationTitleItemLayoutBinding((ConstraintLayout) rootView,
          reloadLocationView, titleView);
    }
    // If reload_location_view is missing, the search stops there and its resource name is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
