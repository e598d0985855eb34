/*
 * Wraps a layout whose root, a GlideImageViewCompat, is itself the only bound view, so bind does
 * no child lookups and only checks and casts the root.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * View binding for order_detail_single_product_image_layout: the root and the views its callers use, all non-null after bind.
 */
public final class OrderDetailSingleProductImageLayoutBinding implements ViewBinding {
  @NonNull
  private final GlideImageViewCompat rootView;

  private OrderDetailSingleProductImageLayoutBinding(@NonNull GlideImageViewCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GlideImageViewCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailSingleProductImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout_ attributes have no parent to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailSingleProductImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // LayoutParams and the addView below is the one place the view is added.
    View root = inflater.inflate(R.layout.order_detail_single_product_image_layout, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailSingleProductImageLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other view type throws ClassCastException here.
    return new OrderDetailSingleProductImageLayoutBinding((GlideImageViewCompat) rootView);
  }
}
