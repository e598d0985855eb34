/*
 * Binds the shop map marker layout: three views held directly, plus an embedded bubble layout
 * whose own binding is built by OrderDetailMapMarkerBubbleLayoutBinding.bind. inflate inflates the
 * layout and passes the root to bind. bind resolves each child in order and throws on the first
 * one missing, so a constructed binding has no null members.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;

public final class OrderDetailMapShopMarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMiniShop;

  @NonNull
  public final GlideImageViewCompat ivMiniShop;

  @NonNull
  public final GlideImageViewCompat ivShop;

  /**
   * Binding of the included bubble layout rather than a plain view, giving typed access to that
   * layout's children through this object.
   */
  @NonNull
  public final OrderDetailMapMarkerBubbleLayoutBinding labelView;

  private OrderDetailMapShopMarkerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMiniShop, @NonNull GlideImageViewCompat ivMiniShop,
      @NonNull GlideImageViewCompat ivShop,
      @NonNull OrderDetailMapMarkerBubbleLayoutBinding labelView) {
    this.rootView = rootView;
    this.clMiniShop = clMiniShop;
    this.ivMiniShop = ivMiniShop;
    this.ivShop = ivShop;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailMapShopMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailMapShopMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens below, and attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.order_detail_map_shop_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailMapShopMarkerLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break jumps to the throw after this block, with id set to the lookup that failed.
    missingId: {
      id = R.id.cl_mini_shop;
      ConstraintLayout clMiniShop = ViewBindings.findChildViewById(rootView, id);
      if (clMiniShop == null) {
        break missingId;
      }

      id = R.id.iv_mini_shop;
      GlideImageViewCompat ivMiniShop = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniShop == null) {
        break missingId;
      }

      id = R.id.iv_shop;
      GlideImageViewCompat ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.label_view;
      // Looked up as a plain View because the next step binds it again as a nested layout.
      View labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }
      // The nested bind casts labelView to ConstraintLayout and requires all nine bubble children.
      // If one of them is missing, the exception that comes out of this method names that child's
      // ID, not label_view.
      OrderDetailMapMarkerBubbleLayoutBinding binding_labelView = OrderDetailMapMarkerBubbleLayoutBinding.bind(labelView);

      // The root is cast to ConstraintLayout, so the layout's top-level view must be of that type.
      return new OrderDetailMapShopMarkerLayoutBinding((ConstraintLayout) rootView, clMiniShop,
          ivMiniShop, ivShop, binding_labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
