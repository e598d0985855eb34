/*
 * Binds the item_my_drying_sheet layout: inflate creates the views, and bind finds the image and
 * four text views under a RelativeLayout root. It returns them together, or throws on the first
 * absent id. The fields are final, so a binding stays tied to the one view tree it was built from.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;

public final class ItemMyDryingSheetBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it, and it is cast from the view given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GlideImageView ivGoodsImage;

  @NonNull
  public final TextView tvFollowSuccessCount;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvOrderCreateAt;

  @NonNull
  public final TextView tvRestaurantName;

  /**
   * Private; bind supplies arguments that are already null-checked.
   */
  private ItemMyDryingSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull GlideImageView ivGoodsImage, @NonNull TextView tvFollowSuccessCount,
      @NonNull TextView tvGoodsCount, @NonNull TextView tvOrderCreateAt,
      @NonNull TextView tvRestaurantName) {
    this.rootView = rootView;
    this.ivGoodsImage = ivGoodsImage;
    this.tvFollowSuccessCount = tvFollowSuccessCount;
    this.tvGoodsCount = tvGoodsCount;
    this.tvOrderCreateAt = tvOrderCreateAt;
    this.tvRestaurantName = tvRestaurantName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDryingSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDryingSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root rather than the parent, which is
    // what bind expects; attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_my_drying_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDryingSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // A break exits with id set to the lookup that failed; if tv_goods_count is absent, the image
    // and tv_follow_success_count were already found and the error names tv_goods_count.
    missingId: {
      id = R.id.iv_goods_image;
      // Searches only below the root; null means no descendant has this id.
      GlideImageView ivGoodsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsImage == null) {
        break missingId;
      }

      id = R.id.tv_follow_success_count;
      TextView tvFollowSuccessCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowSuccessCount == null) {
        break missingId;
      }

      id = R.id.tv_goods_count;
      TextView tvGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCount == null) {
        break missingId;
      }

      id = R.id.tv_order_create_at;
      TextView tvOrderCreateAt = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCreateAt == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root view is not a RelativeLayout.
      return new ItemMyDryingSheetBinding((RelativeLayout) rootView, ivGoodsImage,
          tvFollowSuccessCount, tvGoodsCount, tvOrderCreateAt, tvRestaurantName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
