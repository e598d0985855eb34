/*
 * Binds the views of the delivery processing status card to typed fields, so callers can reach
 * them without repeated lookups. inflate adds the layout's views straight into a required parent
 * and then hands that parent to bind, so the parent becomes the binding's root. bind looks up nine
 * views by ID in a fixed order. It builds the binding only when all nine are found; otherwise it
 * throws a NullPointerException naming the first absent ID. Instances come only from bind because
 * the constructor is private, and every field is set once there.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.android.orders.detail.views.widgets.OrderTagsView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderDetailDeliveryProcessingStatusInfoCardLayoutBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; after inflate this is the caller's parent, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivArrowRight;

  @NonNull
  public final GlideImageViewCompat ivOrderProductImage;

  @NonNull
  public final AppCompatImageView ivOrderProductImagePreview;

  @NonNull
  public final OrderTagsView orderTagsView;

  @NonNull
  public final AppCompatTextView premiumDeliveryDescTv;

  @NonNull
  public final LinearLayout premiumDeliveryLayout;

  @NonNull
  public final RecyclerView statusOptLayout;

  @NonNull
  public final AppCompatTextView tvOrderStatus;

  @NonNull
  public final AppCompatTextView tvOrderStatusDesc;

  /**
   * Private, so bind is the only path to an instance and every argument has already been checked
   * against null.
   */
  private OrderDetailDeliveryProcessingStatusInfoCardLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivArrowRight, @NonNull GlideImageViewCompat ivOrderProductImage,
      @NonNull AppCompatImageView ivOrderProductImagePreview,
      @NonNull OrderTagsView orderTagsView, @NonNull AppCompatTextView premiumDeliveryDescTv,
      @NonNull LinearLayout premiumDeliveryLayout, @NonNull RecyclerView statusOptLayout,
      @NonNull AppCompatTextView tvOrderStatus, @NonNull AppCompatTextView tvOrderStatusDesc) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.ivOrderProductImage = ivOrderProductImage;
    this.ivOrderProductImagePreview = ivOrderProductImagePreview;
    this.orderTagsView = orderTagsView;
    this.premiumDeliveryDescTv = premiumDeliveryDescTv;
    this.premiumDeliveryLayout = premiumDeliveryLayout;
    this.statusOptLayout = statusOptLayout;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderStatusDesc = tvOrderStatusDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Because inflate binds to the parent, this returns that parent, which may hold other children
    // besides this card's views.
    return rootView;
  }

  @NonNull
  public static OrderDetailDeliveryProcessingStatusInfoCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // A parent is required because the two-argument inflate below attaches the layout's views to
    // it and bind then searches it; without it there is nothing to bind to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent; its return value is ignored because
    // bind works on parent directly.
    inflater.inflate(R.layout.order_detail_delivery_processing_status_info_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderDetailDeliveryProcessingStatusInfoCardLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Labelled block: each failed lookup breaks out with id still set to the view it sought,
    // skipping the return and falling through to the error below.
    missingId: {
      // The lookup is typed by its local variable, so a view of a different class under this ID
      // fails here with a ClassCastException rather than the missing-view error.
      id = R.id.iv_arrow_right;
      AppCompatImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_order_product_image;
      GlideImageViewCompat ivOrderProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderProductImage == null) {
        break missingId;
      }

      id = R.id.iv_order_product_image_preview;
      AppCompatImageView ivOrderProductImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderProductImagePreview == null) {
        break missingId;
      }

      id = R.id.order_tags_view;
      OrderTagsView orderTagsView = ViewBindings.findChildViewById(rootView, id);
      if (orderTagsView == null) {
        break missingId;
      }

      id = R.id.premium_delivery_desc_tv;
      AppCompatTextView premiumDeliveryDescTv = ViewBindings.findChildViewById(rootView, id);
      if (premiumDeliveryDescTv == null) {
        break missingId;
      }

      id = R.id.premium_delivery_layout;
      LinearLayout premiumDeliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumDeliveryLayout == null) {
        break missingId;
      }

      id = R.id.status_opt_layout;
      RecyclerView statusOptLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusOptLayout == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      AppCompatTextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_status_desc;
      AppCompatTextView tvOrderStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusDesc == null) {
        break missingId;
      }

      return new OrderDetailDeliveryProcessingStatusInfoCardLayoutBinding(rootView, ivArrowRight,
          ivOrderProductImage, ivOrderProductImagePreview, orderTagsView, premiumDeliveryDescTv,
          premiumDeliveryLayout, statusOptLayout, tvOrderStatus, tvOrderStatusDesc);
    }
    // Turns the int ID into its full resource name. For example, if only iv_order_product_image is
    // absent, id still holds R.id.iv_order_product_image and the message ends in
    // ":id/iv_order_product_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
