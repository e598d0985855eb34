/*
 * Binds one purchased-goods row: a ConstraintLayout root holding a photo view and four text views
 * for dash price, name, price and time. Callers go through inflate, which creates the row and
 * passes it to bind, or call bind on a row they already hold. bind resolves the five ids in turn
 * and yields a binding only when all were found; otherwise it throws with the name of the first
 * missing id.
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
 * Binding of order_list_stores_purchased_goods_item_layout. Its root must be a ConstraintLayout;
 * bind throws unless every view below is found.
 */
public final class OrderListStoresPurchasedGoodsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivStorePurchasedGoodPhoto;

  @NonNull
  public final TextView tvStorePurchasedGoodDashPrice;

  @NonNull
  public final TextView tvStorePurchasedGoodName;

  @NonNull
  public final TextView tvStorePurchasedGoodPrice;

  @NonNull
  public final TextView tvStorePurchasedGoodTime;

  private OrderListStoresPurchasedGoodsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivStorePurchasedGoodPhoto,
      @NonNull TextView tvStorePurchasedGoodDashPrice, @NonNull TextView tvStorePurchasedGoodName,
      @NonNull TextView tvStorePurchasedGoodPrice, @NonNull TextView tvStorePurchasedGoodTime) {
    this.rootView = rootView;
    this.ivStorePurchasedGoodPhoto = ivStorePurchasedGoodPhoto;
    this.tvStorePurchasedGoodDashPrice = tvStorePurchasedGoodDashPrice;
    this.tvStorePurchasedGoodName = tvStorePurchasedGoodName;
    this.tvStorePurchasedGoodPrice = tvStorePurchasedGoodPrice;
    this.tvStorePurchasedGoodTime = tvStorePurchasedGoodTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListStoresPurchasedGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListStoresPurchasedGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies the layout params for the root. Attachment is done afterward by
    // addView, so that root, not parent, is what bind receives. If attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.order_list_stores_purchased_goods_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListStoresPurchasedGoodsItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup assigns id before searching, so at a break id names exactly the view that was
      // not found. The order here sets which id is reported when several are missing.
      id = R.id.iv_store_purchased_good_photo;
      GlideImageViewCompat ivStorePurchasedGoodPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivStorePurchasedGoodPhoto == null) {
        break missingId;
      }

      id = R.id.tv_store_purchased_good_dash_price;
      TextView tvStorePurchasedGoodDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStorePurchasedGoodDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_store_purchased_good_name;
      TextView tvStorePurchasedGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvStorePurchasedGoodName == null) {
        break missingId;
      }

      id = R.id.tv_store_purchased_good_price;
      TextView tvStorePurchasedGoodPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStorePurchasedGoodPrice == null) {
        break missingId;
      }

      id = R.id.tv_store_purchased_good_time;
      TextView tvStorePurchasedGoodTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStorePurchasedGoodTime == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // even after all five views were found.
      return new OrderListStoresPurchasedGoodsItemLayoutBinding((ConstraintLayout) rootView,
          ivStorePurchasedGoodPhoto, tvStorePurchasedGoodDashPrice, tvStorePurchasedGoodName,
          tvStorePurchasedGoodPrice, tvStorePurchasedGoodTime);
    }
    // Example: with the photo, dash price and name present but the price view absent, the fourth
    // lookup breaks out and the message carries the price view's resource name. The time view is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
