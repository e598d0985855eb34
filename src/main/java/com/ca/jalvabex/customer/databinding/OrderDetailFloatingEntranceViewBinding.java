/*
 * Inflates the floating-entrance layout directly into a required parent and then binds against
 * that parent, not against a separate root. getRoot therefore returns the parent. Both icon
 * lookups search the parent's whole subtree, so the ids must be unique within it.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;

public final class OrderDetailFloatingEntranceViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat homeFloatingIcon;

  @NonNull
  public final GlideImageViewCompat homeFloatingIconClose;

  private OrderDetailFloatingEntranceViewBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat homeFloatingIcon,
      @NonNull GlideImageViewCompat homeFloatingIconClose) {
    this.rootView = rootView;
    this.homeFloatingIcon = homeFloatingIcon;
    this.homeFloatingIconClose = homeFloatingIconClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailFloatingEntranceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks for null at run time despite the annotation, failing before any inflation with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent. Its return value is discarded, and
    // parent is bound directly.
    inflater.inflate(R.layout.order_detail_floating_entrance_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderDetailFloatingEntranceViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Same labeled-block scheme as the layout above: a failed lookup breaks out with id set to
    // that lookup's id.
    missingId: {
      id = R.id.home_floating_icon;
      GlideImageViewCompat homeFloatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeFloatingIcon == null) {
        break missingId;
      }

      id = R.id.home_floating_icon_close;
      GlideImageViewCompat homeFloatingIconClose = ViewBindings.findChildViewById(rootView, id);
      if (homeFloatingIconClose == null) {
        break missingId;
      }

      return new OrderDetailFloatingEntranceViewBinding(rootView, homeFloatingIcon, homeFloatingIconClose);
    }
    // Reports the first missing icon by resource name. homeFloatingIcon is checked before
    // homeFloatingIconClose, so when both are absent only the first is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
