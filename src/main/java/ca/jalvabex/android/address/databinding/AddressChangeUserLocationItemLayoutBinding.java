/*
 * Wraps the inflated address_change_user_location_item_layout so callers get direct references to
 * its root and seven child views instead of looking each one up on every use. Both inflate
 * overloads end in bind, which resolves the IDs in declaration order and passes the found views to
 * the private constructor. A binding therefore exists only when every lookup succeeded. Its fields
 * are final, so a binding stays tied to the one view tree it was built from.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;

/**
 * Binding of address_change_user_location_item_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class AddressChangeUserLocationItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout addressErrorLayout;

  @NonNull
  public final TextView businessAddressView;

  @NonNull
  public final TextView fullAddressTv;

  @NonNull
  public final TextView tvAddressError;

  @NonNull
  public final TextView tvAddressTag;

  @NonNull
  public final TextView userMobileTv;

  @NonNull
  public final TextView userNameTv;

  private AddressChangeUserLocationItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout addressErrorLayout, @NonNull TextView businessAddressView,
      @NonNull TextView fullAddressTv, @NonNull TextView tvAddressError,
      @NonNull TextView tvAddressTag, @NonNull TextView userMobileTv,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.addressErrorLayout = addressErrorLayout;
    this.businessAddressView = businessAddressView;
    this.fullAddressTv = fullAddressTv;
    this.tvAddressError = tvAddressError;
    this.tvAddressTag = tvAddressTag;
    this.userMobileTv = userMobileTv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not resolved against any
   * container and the returned root is detached.
   */
  @NonNull
  public static AddressChangeUserLocationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToParent false, so it only derives layout params from parent;
   * the optional addView below does the attaching. parent must be non-null when attachToParent is
   * true, or addView throws.
   */
  @NonNull
  public static AddressChangeUserLocationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_change_user_location_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressChangeUserLocationItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup so that, on the first miss, it still holds the ID that
    // failed; the error message after the block is built from that ID.
    missingId: {
      id = R.id.address_error_layout;
      FrameLayout addressErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressErrorLayout == null) {
        break missingId;
      }

      id = R.id.business_address_view;
      TextView businessAddressView = ViewBindings.findChildViewById(rootView, id);
      if (businessAddressView == null) {
        break missingId;
      }

      id = R.id.full_address_tv;
      TextView fullAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (fullAddressTv == null) {
        break missingId;
      }

      id = R.id.tv_address_error;
      TextView tvAddressError = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressError == null) {
        break missingId;
      }

      id = R.id.tv_address_tag;
      TextView tvAddressTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTag == null) {
        break missingId;
      }

      id = R.id.user_mobile_tv;
      TextView userMobileTv = ViewBindings.findChildViewById(rootView, id);
      if (userMobileTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The cast comes only after all seven lookups pass, so a root of another type fails with
      // ClassCastException rather than with the missing-view error.
      return new AddressChangeUserLocationItemLayoutBinding((ConstraintLayout) rootView,
          addressErrorLayout, businessAddressView, fullAddressTv, tvAddressError, tvAddressTag,
          userMobileTv, userNameTv);
    }
    // Reached only through break; getResourceName turns the failing ID into its full
    // package:type/entry name, so a missing user_name_tv is reported by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
