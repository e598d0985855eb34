/*
 * Binds the <merge> layout address_detail_delivery_option_card_layout into a parent container and
 * exposes six children: a FrameLayout, an AddressDetailExtraView, two GlideImageViewCompat images
 * and two TextViews. inflate adds the layout's children straight into parent and then binds parent
 * itself, so getRoot returns the caller's container rather than a new view. bind searches under
 * whatever root it receives, in declaration order, and throws with the name of the first ID it
 * cannot find.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ca.jalvabex.address.create.view.widgets.AddressDetailExtraView;

import ca.jalvabex.android.address.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of the <merge> layout address_detail_delivery_option_card_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class AddressDetailDeliveryOptionCardLayoutBinding implements ViewBinding {
  /**
   * Plain View because the root is the caller's parent, whose type this layout does not fix.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout addressDeliveryOptionLayout;

  @NonNull
  public final AddressDetailExtraView addressRemarkCardView;

  @NonNull
  public final GlideImageViewCompat ivDeliveryAddressPhotos;

  @NonNull
  public final GlideImageViewCompat ivDeliveryOptionIcon;

  @NonNull
  public final TextView tvAddressDeliveryOptionCardTitle;

  @NonNull
  public final TextView tvDeliveryOptionTitle;

  private AddressDetailDeliveryOptionCardLayoutBinding(@NonNull View rootView,
      @NonNull FrameLayout addressDeliveryOptionLayout, @NonNull AddressDetailExtraView addressRemarkCardView,
      @NonNull GlideImageViewCompat ivDeliveryAddressPhotos,
      @NonNull GlideImageViewCompat ivDeliveryOptionIcon,
      @NonNull TextView tvAddressDeliveryOptionCardTitle, @NonNull TextView tvDeliveryOptionTitle) {
    this.rootView = rootView;
    this.addressDeliveryOptionLayout = addressDeliveryOptionLayout;
    this.addressRemarkCardView = addressRemarkCardView;
    this.ivDeliveryAddressPhotos = ivDeliveryAddressPhotos;
    this.ivDeliveryOptionIcon = ivDeliveryOptionIcon;
    this.tvAddressDeliveryOptionCardTitle = tvAddressDeliveryOptionCardTitle;
    this.tvDeliveryOptionTitle = tvDeliveryOptionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required: a merge layout has no root of its own, so without one there is nothing
   * to inflate into or bind.
   */
  @NonNull
  public static AddressDetailDeliveryOptionCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this explicit check fails early with the name
    // parent instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches because its root argument is non-null, so the merged
    // children become direct children of parent; calling this twice on the same parent adds a
    // second set.
    inflater.inflate(R.layout.address_detail_delivery_option_card_layout, parent);
    // bind runs on parent itself, so if parent already held a view with one of these IDs, the
    // lookup may return that earlier view.
    return bind(parent);
  }

  @NonNull
  public static AddressDetailDeliveryOptionCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Unlike layouts with a fixed root type, no root cast follows; only the six children are
    // checked.
    missingId: {
      id = R.id.address_delivery_option_layout;
      FrameLayout addressDeliveryOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressDeliveryOptionLayout == null) {
        break missingId;
      }

      id = R.id.address_remark_card_view;
      AddressDetailExtraView addressRemarkCardView = ViewBindings.findChildViewById(rootView, id);
      if (addressRemarkCardView == null) {
        break missingId;
      }

      id = R.id.iv_delivery_address_photos;
      GlideImageViewCompat ivDeliveryAddressPhotos = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryAddressPhotos == null) {
        break missingId;
      }

      id = R.id.iv_delivery_option_icon;
      GlideImageViewCompat ivDeliveryOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryOptionIcon == null) {
        break missingId;
      }

      id = R.id.tv_address_delivery_option_card_title;
      TextView tvAddressDeliveryOptionCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDeliveryOptionCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_delivery_option_title;
      TextView tvDeliveryOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryOptionTitle == null) {
        break missingId;
      }

      // The root passed in is stored as is, so getRoot hands back the same container that inflate
      // received.
      return new AddressDetailDeliveryOptionCardLayoutBinding(rootView, addressDeliveryOptionLayout,
          addressRemarkCardView, ivDeliveryAddressPhotos, ivDeliveryOptionIcon,
          tvAddressDeliveryOptionCardTitle, tvDeliveryOptionTitle);
    }
    // Reached only through break, with id holding the first of the six IDs that was not found; its
    // resource name becomes the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
