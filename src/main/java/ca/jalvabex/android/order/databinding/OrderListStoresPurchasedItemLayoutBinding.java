/*
 * Binds a purchased-store row: a ConstraintLayout root with a photo view and text views for
 * description and name. inflate builds the row and passes its root to bind, which resolves the
 * three ids in order. bind either returns the binding or throws with the name of the first missing
 * id. The binding holds only references to views in the tree and adds no state of its own.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of order_list_stores_purchased_item_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class OrderListStoresPurchasedItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivOrderListStorePurchasedPhoto;

  @NonNull
  public final TextView tvOrderListStorePurchasedDesc;

  @NonNull
  public final TextView tvOrderListStorePurchasedName;

  private OrderListStoresPurchasedItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivOrderListStorePurchasedPhoto,
      @NonNull TextView tvOrderListStorePurchasedDesc,
      @NonNull TextView tvOrderListStorePurchasedName) {
    this.rootView = rootView;
    this.ivOrderListStorePurchasedPhoto = ivOrderListStorePurchasedPhoto;
    this.tvOrderListStorePurchasedDesc = tvOrderListStorePurchasedDesc;
    this.tvOrderListStorePurchasedName = tvOrderListStorePurchasedName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListStoresPurchasedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListStoresPurchasedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView separately keeps root as the inflated row;
    // that row, not parent, goes to bind.
    View root = inflater.inflate(R.layout.order_list_stores_purchased_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListStoresPurchasedItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The block is left with break at the first null lookup, which leaves id on that view's id;
      // later lookups are skipped.
      id = R.id.iv_order_list_store_purchased_photo;
      GlideImageViewCompat ivOrderListStorePurchasedPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderListStorePurchasedPhoto == null) {
        break missingId;
      }

      id = R.id.tv_order_list_store_purchased_desc;
      TextView tvOrderListStorePurchasedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderListStorePurchasedDesc == null) {
        break missingId;
      }

      id = R.id.tv_order_list_store_purchased_name;
      TextView tvOrderListStorePurchasedName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderListStorePurchasedName == null) {
        break missingId;
      }

      // The root is cast only after all three views are found, so a missing view is reported
      // before a wrong root type would be.
      return new OrderListStoresPurchasedItemLayoutBinding((ConstraintLayout) rootView,
          ivOrderListStorePurchasedPhoto, tvOrderListStorePurchasedDesc,
          tvOrderListStorePurchasedName);
    }
    // getResourceName gives the full package:type/entry form of the id, which is what the message
    // shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
