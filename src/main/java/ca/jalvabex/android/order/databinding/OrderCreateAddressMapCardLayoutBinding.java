package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.jalvabex.ca.map.AppcompatMapBoxView;

/**
 * Binding of the <merge> layout order_create_address_map_card_layout: the parent passed to inflate
 * is the root, and every view below must be found under it.
 */
public final class OrderCreateAddressMapCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivMapTopIcon;

  @NonNull
  public final AppcompatMapBoxView mapView;

  private OrderCreateAddressMapCardLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivMapTopIcon, @NonNull AppcompatMapBoxView mapView) {
    this.rootView = rootView;
    this.ivMapTopIcon = ivMapTopIcon;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreateAddressMapCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_create_address_map_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreateAddressMapCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_map_top_icon;
      ImageView ivMapTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMapTopIcon == null) {
        break missingId;
      }

      id = R.id.map_view;
      AppcompatMapBoxView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new OrderCreateAddressMapCardLayoutBinding(rootView, ivMapTopIcon, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
