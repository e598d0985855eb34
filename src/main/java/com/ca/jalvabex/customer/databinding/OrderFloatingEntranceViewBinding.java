package com.ca.jalvabex.customer.databinding;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for order_floating_entrance_view, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderFloatingEntranceViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat homeFloatingIcon;

  @NonNull
  public final View homeFloatingIconClose;

  private OrderFloatingEntranceViewBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat homeFloatingIcon, @NonNull View homeFloatingIconClose) {
    this.rootView = rootView;
    this.homeFloatingIcon = homeFloatingIcon;
    this.homeFloatingIconClose = homeFloatingIconClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static OrderFloatingEntranceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_floating_entrance_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderFloatingEntranceViewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.home_floating_icon;
      GlideImageViewCompat homeFloatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeFloatingIcon == null) {
        break missingId;
      }

      id = R.id.home_floating_icon_close;
      View homeFloatingIconClose = ViewBindings.findChildViewById(rootView, id);
      if (homeFloatingIconClose == null) {
        break missingId;
      }

      return new OrderFloatingEntranceViewBinding(rootView, homeFloatingIcon,
          homeFloatingIconClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
