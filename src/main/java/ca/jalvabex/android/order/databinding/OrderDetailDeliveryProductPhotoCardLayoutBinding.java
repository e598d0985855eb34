/*
 * Collects the title, description and photo list container of the delivery product photo card once
 * the layout has been merged into that card. inflate attaches the children to the given parent and
 * binds against it. bind looks up the three views in order and either returns them with the parent
 * as root or throws, naming the first missing id.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of order_detail_delivery_product_photo_card_layout, a merge layout inflated into the
 * card itself (OrderDetailProductPhotoCard); bind throws unless every view below is found.
 */
public final class OrderDetailDeliveryProductPhotoCardLayoutBinding implements ViewBinding {
  /**
   * The container given to inflate or bind; getRoot returns it, not any view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayoutCompat photoListLayout;

  @NonNull
  public final TextView title;

  private OrderDetailDeliveryProductPhotoCardLayoutBinding(@NonNull View rootView,
      @NonNull TextView desc, @NonNull LinearLayoutCompat photoListLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.photoListLayout = photoListLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailDeliveryProductPhotoCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused up front, since merged children need a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches because parent is non-null; its return value is that same
    // parent.
    inflater.inflate(R.layout.order_detail_delivery_product_photo_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderDetailDeliveryProductPhotoCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is desc, photo_list_layout, then title; each id is stored before its search, so a
    // break leaves id on the first missing one.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.photo_list_layout;
      LinearLayoutCompat photoListLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoListLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OrderDetailDeliveryProductPhotoCardLayoutBinding(rootView, desc,
          photoListLayout, title);
    }
    // For example, with desc present and photo_list_layout absent, this names photo_list_layout,
    // and title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
