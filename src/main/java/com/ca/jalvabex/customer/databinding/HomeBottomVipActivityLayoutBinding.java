/*
 * Binds the home_bottom_vip_activity_layout into a supplied parent and exposes five views found
 * under it: a close image, three text views and a plain View. inflate adds the layout to the
 * parent and returns bind(parent), so the root is the container itself. bind checks the ids in a
 * fixed order, iv_close first and view_top_shadow last, and stops at the first one not found,
 * reporting its resource name in a NullPointerException.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class HomeBottomVipActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvActivitySubTitle;

  @NonNull
  public final AppCompatTextView tvActivityTitle;

  @NonNull
  public final AppCompatTextView tvGoLink;

  /**
   * Declared as a plain View, so any view type under view_top_shadow satisfies the lookup.
   */
  @NonNull
  public final View viewTopShadow;

  private HomeBottomVipActivityLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvActivitySubTitle,
      @NonNull AppCompatTextView tvActivityTitle, @NonNull AppCompatTextView tvGoLink,
      @NonNull View viewTopShadow) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvActivitySubTitle = tvActivitySubTitle;
    this.tvActivityTitle = tvActivityTitle;
    this.tvGoLink = tvGoLink;
    this.viewTopShadow = viewTopShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomVipActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message "parent" instead of failing inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.home_bottom_vip_activity_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeBottomVipActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_activity_sub_title;
      // The generic lookup casts to the field's type on assignment; a view under
      // tv_activity_sub_title that is not this AppCompatTextView throws ClassCastException here
      // rather than taking the missing-view path.
      AppCompatTextView tvActivitySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitySubTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      AppCompatTextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = R.id.tv_go_link;
      AppCompatTextView tvGoLink = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLink == null) {
        break missingId;
      }

      id = R.id.view_top_shadow;
      View viewTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewTopShadow == null) {
        break missingId;
      }

      // Unlike the bindings that have their own root, no cast is applied here, so any View passed
      // to bind is accepted as the root.
      return new HomeBottomVipActivityLayoutBinding(rootView, ivClose, tvActivitySubTitle,
          tvActivityTitle, tvGoLink, viewTopShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
