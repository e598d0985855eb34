/*
 * Holds typed references to the eight views of order_create_tableware_dialog_layout under a
 * LinearLayout root. Both inflate overloads inflate the layout detached, optionally add it to a
 * parent, and pass the root to bind. bind looks the views up in a fixed order, from the close icon
 * to the RecyclerView, and builds the holder only after all succeed, so a caller gets either a
 * complete set of views or an exception naming the first id that was missing.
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
 * Typed handles for order_create_tableware_dialog_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderCreateTablewareDialogLayoutBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; getRoot hands it back typed, so callers
   * need no cast of their own.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSelectedTableware;

  @NonNull
  public final LinearLayout selectedTablewareLayout;

  @NonNull
  public final TextView tvSelectedTableware;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView wheelView;

  private OrderCreateTablewareDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivSelectedTableware,
      @NonNull LinearLayout selectedTablewareLayout, @NonNull TextView tvSelectedTableware,
      @NonNull TextView tvSubTitle, @NonNull TextView tvSure, @NonNull TextView tvTitle,
      @NonNull RecyclerView wheelView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSelectedTableware = ivSelectedTableware;
    this.selectedTablewareLayout = selectedTablewareLayout;
    this.tvSelectedTableware = tvSelectedTableware;
    this.tvSubTitle = tvSubTitle;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreateTablewareDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached and without layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCreateTablewareDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that root is the inflated LinearLayout; passing true would make
    // inflate return parent, and bind would then search under the wrong root and fail its cast.
    View root = inflater.inflate(R.layout.order_create_tableware_dialog_layout, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCreateTablewareDialogLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // The labeled block lets each failed lookup jump past the constructor while id still holds the
    // id that failed. For example, if tv_sure is absent, the five earlier lookups succeed, id is
    // R.id.tv_sure at the break, and the message names that resource.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_selected_tableware;
      ImageView ivSelectedTableware = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedTableware == null) {
        break missingId;
      }

      id = R.id.selected_tableware_layout;
      LinearLayout selectedTablewareLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedTablewareLayout == null) {
        break missingId;
      }

      id = R.id.tv_selected_tableware;
      TextView tvSelectedTableware = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTableware == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      RecyclerView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // The cast holds only for a LinearLayout root; any other root type throws ClassCastException
      // here, after all eight lookups have passed.
      return new OrderCreateTablewareDialogLayoutBinding((LinearLayout) rootView, ivClose,
          ivSelectedTableware, selectedTablewareLayout, tvSelectedTableware, tvSubTitle, tvSure,
          tvTitle, wheelView);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
