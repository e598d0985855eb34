/*
 * Binds the product image and three text views of the merge layout
 * group_purchase_product_info_card_layout onto the ViewGroup they are inflated into. inflate
 * places the layout's children directly in the caller's parent and then binds that parent, which
 * getRoot later returns. bind checks ids in order and throws a NullPointerException naming the
 * first one absent.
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
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of the merge layout group_purchase_product_info_card_layout, inflated into the custom view that is its parent.
 */
public final class GroupPurchaseProductInfoCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as the custom GlideImageViewCompat, so the view under iv_product_image must be that
   * class for bind to succeed.
   */
  @NonNull
  public final GlideImageViewCompat ivProductImage;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvProductItems;

  private GroupPurchaseProductInfoCardLayoutBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivProductImage,
      @NonNull TextView tvProductName,
      @NonNull TextView tvMerchantName,
      @NonNull TextView tvProductItems) {
    this.rootView = rootView;
    this.ivProductImage = ivProductImage;
    this.tvProductName = tvProductName;
    this.tvMerchantName = tvMerchantName;
    this.tvProductItems = tvProductItems;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupPurchaseProductInfoCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Without a parent there is nothing to receive the merge content, so null is refused with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the inflated children are attached to it, and bind then searches
    // parent for them.
    inflater.inflate(R.layout.group_purchase_product_info_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static GroupPurchaseProductInfoCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_product_image;
      // Assigning to a GlideImageViewCompat variable throws ClassCastException if the view with
      // this id is another type. That failure does not go through the missing-id path.
      GlideImageViewCompat ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_merchant_name;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tv_product_items;
      TextView tvProductItems = ViewBindings.findChildViewById(rootView, id);
      if (tvProductItems == null) {
        break missingId;
      }

      // rootView is stored without a cast, so only the four lookups can make binding fail.
      return new GroupPurchaseProductInfoCardLayoutBinding(rootView, ivProductImage, tvProductName, tvMerchantName, tvProductItems);
    }
    // If, say, tv_merchant_name is absent, id equals R.id.tv_merchant_name and its resource name
    // completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
