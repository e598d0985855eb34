/*
 * Binds a pick-up address item layout. It either inflates the layout or accepts a view that is
 * already inflated, then resolves an icon and two address text views into final fields. Both
 * inflate overloads end in bind, and bind is the only caller of the constructor, so every instance
 * holds non-null views found under a ConstraintLayout root. Callers inflate or bind once per item
 * view and then read the public fields; the static methods keep no state between calls.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ActivityAddressPickUpItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView tvAddressIcon;

  @NonNull
  public final AppCompatTextView tvBusinessAddress;

  @NonNull
  public final AppCompatTextView tvDetailAddress;

  /**
   * Private, so the only way in is through bind, which checks each view before passing it here.
   */
  private ActivityAddressPickUpItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView tvAddressIcon, @NonNull AppCompatTextView tvBusinessAddress,
      @NonNull AppCompatTextView tvDetailAddress) {
    this.rootView = rootView;
    this.tvAddressIcon = tvAddressIcon;
    this.tvBusinessAddress = tvBusinessAddress;
    this.tvDetailAddress = tvDetailAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressPickUpItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no layout params from a container; use the
    // three-argument form when the view will sit inside one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressPickUpItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the root's layout attributes resolve against it, but attaching is
    // done by hand below. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_address_pick_up_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressPickUpItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so when a view is missing the break leaves id naming
    // exactly that view. Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.tv_address_icon;
      AppCompatImageView tvAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressIcon == null) {
        break missingId;
      }

      id = R.id.tv_business_address;
      AppCompatTextView tvBusinessAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessAddress == null) {
        break missingId;
      }

      id = R.id.tv_detail_address;
      AppCompatTextView tvDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAddress == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, for example when bind is
      // called on a view from another layout.
      return new ActivityAddressPickUpItemLayoutBinding((ConstraintLayout) rootView,
          tvAddressIcon, tvBusinessAddress, tvDetailAddress);
    }
    // If tv_business_address is absent, id still holds R.id.tv_business_address, and the message
    // ends with its full resource name, including package and type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
