/*
 * Binds the item_restaurant_goods_more layout, whose ConstraintLayout root holds an image and a
 * text view; inflate builds the tree, and bind looks both up by id, throwing on the first one
 * missing.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class ItemRestaurantGoodsMoreBinding implements ViewBinding {
  /**
   * Root of the item, given back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemMoreIv;

  @NonNull
  public final TextView itemMoreTv;

  /**
   * Private; bind passes views it has already found.
   */
  private ItemRestaurantGoodsMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemMoreIv, @NonNull TextView itemMoreTv) {
    this.rootView = rootView;
    this.itemMoreIv = itemMoreIv;
    this.itemMoreTv = itemMoreTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRestaurantGoodsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRestaurantGoodsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root that bind casts; a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_restaurant_goods_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRestaurantGoodsMoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // A failed lookup breaks with id still set to it; for example, if item_more_iv is missing, the
    // text view is never searched for and the error names item_more_iv.
    missingId: {
      id = R.id.item_more_iv;
      ImageView itemMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreIv == null) {
        break missingId;
      }

      id = R.id.item_more_tv;
      TextView itemMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemRestaurantGoodsMoreBinding((ConstraintLayout) rootView, itemMoreIv,
          itemMoreTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
