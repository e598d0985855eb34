/*
 * Gives typed access to an ImageView, a RecyclerView and a TextView inside a LinearLayout root.
 * Inflation returns the detached root, optionally adds it to a parent, and hands it to bind. bind
 * checks the three ids in order and builds the binding only when all are present, otherwise it
 * throws with the first missing id's name.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for order_create_out_of_stock_dialog_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderCreateOutOfStockDialogLayoutBinding implements ViewBinding {
  /**
   * The LinearLayout root that bind casts and getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView outOfStockList;

  @NonNull
  public final TextView tvTitle;

  private OrderCreateOutOfStockDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose,
      @NonNull RecyclerView outOfStockList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.outOfStockList = outOfStockList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreateOutOfStockDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCreateOutOfStockDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only to build the root's LayoutParams; with attachToRoot false the inflated
    // root is returned, which is the view bind expects.
    View root = inflater.inflate(R.layout.order_create_out_of_stock_dialog_layout, parent,
        false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCreateOutOfStockDialogLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.out_of_stock_list;
      // The binding only finds the RecyclerView; setting its adapter and layout manager is left to
      // the caller.
      RecyclerView outOfStockList = ViewBindings.findChildViewById(rootView, id);
      if (outOfStockList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the three view arguments have distinct types, so
      // their order is checked by the compiler.
      return new OrderCreateOutOfStockDialogLayoutBinding((LinearLayout) rootView, ivClose, outOfStockList, tvTitle);
    }
    // Example: a root with iv_close but without out_of_stock_list reports out_of_stock_list, and
    // tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
