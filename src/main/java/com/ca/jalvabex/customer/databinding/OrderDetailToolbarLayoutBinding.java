/*
 * Binds the order-detail toolbar views inside a parent the caller supplies, rather than around a
 * root of its own. inflate adds the layout into that parent and then binds the parent itself, so
 * getRoot returns the caller's container. bind resolves all seven children in order and throws,
 * naming the first one absent. A binding that gets built therefore holds no null view.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderDetailToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flHelpLayout;

  @NonNull
  public final FrameLayout flRefreshLayout;

  @NonNull
  public final AppCompatImageView ivCustomRedPoint;

  @NonNull
  public final AppCompatImageView ivHelpIcon;

  @NonNull
  public final AppCompatImageView ivRefreshIcon;

  @NonNull
  public final AppCompatImageView lightBackIcon;

  @NonNull
  public final AppCompatTextView titleTv;

  private OrderDetailToolbarLayoutBinding(@NonNull View rootView,
      @NonNull FrameLayout flHelpLayout, @NonNull FrameLayout flRefreshLayout,
      @NonNull AppCompatImageView ivCustomRedPoint, @NonNull AppCompatImageView ivHelpIcon,
      @NonNull AppCompatImageView ivRefreshIcon, @NonNull AppCompatImageView lightBackIcon,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.flHelpLayout = flHelpLayout;
    this.flRefreshLayout = flRefreshLayout;
    this.ivCustomRedPoint = ivCustomRedPoint;
    this.ivHelpIcon = ivHelpIcon;
    this.ivRefreshIcon = ivRefreshIcon;
    this.lightBackIcon = lightBackIcon;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly: this layout can only be inflated into an existing parent, so null is
    // rejected with a NullPointerException before any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent at once; this binding has
    // no detached or parentless form.
    inflater.inflate(R.layout.order_detail_toolbar_layout, parent);
    // Binds the parent and not the inflated view, so the lookups search everything beneath the
    // caller's container, and that container becomes the binding's root.
    return bind(parent);
  }

  @NonNull
  public static OrderDetailToolbarLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still set to the ID
    // just tried.
    missingId: {
      id = R.id.fl_help_layout;
      FrameLayout flHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (flHelpLayout == null) {
        break missingId;
      }

      id = R.id.fl_refresh_layout;
      FrameLayout flRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (flRefreshLayout == null) {
        break missingId;
      }

      id = R.id.iv_custom_red_point;
      AppCompatImageView ivCustomRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_help_icon;
      AppCompatImageView ivHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpIcon == null) {
        break missingId;
      }

      id = R.id.iv_refresh_icon;
      AppCompatImageView ivRefreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshIcon == null) {
        break missingId;
      }

      id = R.id.light_back_icon;
      AppCompatImageView lightBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (lightBackIcon == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View, so a container of any View
      // type can be bound.
      return new OrderDetailToolbarLayoutBinding(rootView, flHelpLayout, flRefreshLayout,
          ivCustomRedPoint, ivHelpIcon, ivRefreshIcon, lightBackIcon, titleTv);
    }
    // Example: if fl_help_layout and fl_refresh_layout are found but iv_custom_red_point is not,
    // the message names iv_custom_red_point by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
