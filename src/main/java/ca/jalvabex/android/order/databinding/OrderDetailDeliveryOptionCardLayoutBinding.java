package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import ca.jalvabex.android.widgets.image.GlideImageView;

/**
 * Binding of the <merge> layout order_detail_delivery_option_card_layout: the parent passed to
 * inflate (the card, a vertical LinearLayout) is the root, and every view below must be found
 * under it.
 */
public final class OrderDetailDeliveryOptionCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final GlideImageView photo;

  @NonNull
  public final TextView title;

  private OrderDetailDeliveryOptionCardLayoutBinding(@NonNull View rootView,
      @NonNull TextView desc, @NonNull GlideImageView photo, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.photo = photo;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailDeliveryOptionCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_detail_delivery_option_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderDetailDeliveryOptionCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.photo;
      GlideImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OrderDetailDeliveryOptionCardLayoutBinding(rootView, desc, photo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
