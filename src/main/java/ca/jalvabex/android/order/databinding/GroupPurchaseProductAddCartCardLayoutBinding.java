/*
 * Exposes the five text views of the merge layout group_purchase_product_add_cart_card_layout once
 * it has been inflated into a caller-supplied ViewGroup. inflate attaches the layout's children
 * straight into that parent and binds the parent itself. As a result, getRoot returns the caller's
 * view. bind can also be called on any view that already contains these ids.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ca.jalvabex.android.order.R;

/**
 * Binding of the merge layout group_purchase_product_add_cart_card_layout, inflated into the custom view that is its parent.
 */
public final class GroupPurchaseProductAddCartCardLayoutBinding implements ViewBinding {
  /**
   * Is the parent passed to inflate, or whatever view was given to bind; it is stored without a
   * cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvSaveText;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvAddCart;

  private GroupPurchaseProductAddCartCardLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvPrice,
      @NonNull TextView tvDiscount,
      @NonNull TextView tvSaveText,
      @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvAddCart) {
    this.rootView = rootView;
    this.tvPrice = tvPrice;
    this.tvDiscount = tvDiscount;
    this.tvSaveText = tvSaveText;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvAddCart = tvAddCart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupPurchaseProductAddCartCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Merge content has no root of its own and must go into a parent, so null is refused up front
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the inflated children to it, which makes
    // parent the view bind searches.
    inflater.inflate(R.layout.group_purchase_product_add_cart_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static GroupPurchaseProductAddCartCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break carries the failing id to the error path and no
    // later lookups run.
    missingId: {
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_save_text;
      TextView tvSaveText = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveText == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_add_cart;
      TextView tvAddCart = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCart == null) {
        break missingId;
      }

      // rootView is passed through as is, so no cast here can fail. Only the five child lookups
      // decide success.
      return new GroupPurchaseProductAddCartCardLayoutBinding(rootView, tvPrice, tvDiscount, tvSaveText, tvOriginalPrice, tvAddCart);
    }
    // For example, if tv_original_price is absent, tv_price, tv_discount and tv_save_text were
    // found, and the message names tv_original_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
