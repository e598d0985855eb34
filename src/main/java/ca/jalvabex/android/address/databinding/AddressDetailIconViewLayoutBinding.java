package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;

/**
 * Binding of the <merge> layout address_detail_icon_view_layout: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class AddressDetailIconViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAddressDetailIcon;

  @NonNull
  public final TextView tvAddressDetailIconTitle;

  private AddressDetailIconViewLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivAddressDetailIcon, @NonNull TextView tvAddressDetailIconTitle) {
    this.rootView = rootView;
    this.ivAddressDetailIcon = ivAddressDetailIcon;
    this.tvAddressDetailIconTitle = tvAddressDetailIconTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailIconViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.address_detail_icon_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AddressDetailIconViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_address_detail_icon;
      ImageView ivAddressDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressDetailIcon == null) {
        break missingId;
      }

      id = R.id.tv_address_detail_icon_title;
      TextView tvAddressDetailIconTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetailIconTitle == null) {
        break missingId;
      }

      return new AddressDetailIconViewLayoutBinding(rootView, ivAddressDetailIcon,
          tvAddressDetailIconTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
