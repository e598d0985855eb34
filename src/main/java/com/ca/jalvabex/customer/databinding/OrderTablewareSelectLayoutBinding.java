/*
 * Holds the seven required children of order_tableware_select_layout: two ImageViews, a
 * RecyclerView and four AppCompatTextViews. The text views use the AppCompatTextView class
 * imported from com.jalvabex.ca.common.widgets.basic, not the AndroidX one. inflate builds the
 * tree, optionally attaches it and calls bind. bind checks each id in order and constructs the
 * binding only if all seven are present.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for order_tableware_select_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderTablewareSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSelectedTableware;

  @NonNull
  public final RecyclerView rvTableware;

  /**
   * Because of that import, the layout must use that class or a subclass of it for this id, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvSelectedTableware;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvSure;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Arguments arrive in the same order in which bind looks them up.
   */
  private OrderTablewareSelectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivSelectedTableware,
      @NonNull RecyclerView rvTableware, @NonNull AppCompatTextView tvSelectedTableware,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvSure, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSelectedTableware = ivSelectedTableware;
    this.rvTableware = rvTableware;
    this.tvSelectedTableware = tvSelectedTableware;
    this.tvSubTitle = tvSubTitle;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTablewareSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No container, so the root is not attached and gets no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTablewareSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root, which is what bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.order_tableware_select_layout, parent, false);
    if (attachToParent) {
      // When attaching, parent must be non-null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTablewareSelectLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // Checks run in the order iv_close, iv_selected_tableware, rv_tableware, then the text
      // views. With both iv_close and tv_title absent, the exception names iv_close.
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

      id = R.id.rv_tableware;
      RecyclerView rvTableware = ViewBindings.findChildViewById(rootView, id);
      if (rvTableware == null) {
        break missingId;
      }

      id = R.id.tv_selected_tableware;
      AppCompatTextView tvSelectedTableware = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTableware == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      // id is overwritten before every lookup, so after a break it holds the one that failed.
      AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Each local is non-null here because every null led to a break.
      return new OrderTablewareSelectLayoutBinding((LinearLayout) rootView, ivClose,
          ivSelectedTableware, rvTableware, tvSelectedTableware, tvSubTitle, tvSure, tvTitle);
    }
    // The full resource name, including package and type, identifies exactly which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
