/*
 * Gives typed access to the home_discount_perception_layout, whose root is a RelativeLayout
 * holding a custom canvas background view, two GlideImageViews, a close ImageView, an inner
 * RelativeLayout and two TextViews. Both inflate overloads create the layout as a standalone tree,
 * optionally attach it, and then pass its root to bind. bind finds the seven ids in a fixed order
 * and throws NullPointerException naming the first absent one, so a returned binding never holds a
 * null field.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.homev2.card.DiscountPerceptionCanvasBGView;

public final class HomeDiscountPerceptionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DiscountPerceptionCanvasBGView canvasBgView;

  @NonNull
  public final GlideImageView imgPreferentialView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final GlideImageView ivHeader;

  /**
   * This is separate from rootView: it is a RelativeLayout found beneath the root under
   * rl_preferential_view.
   */
  @NonNull
  public final RelativeLayout rlPreferentialView;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private HomeDiscountPerceptionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull DiscountPerceptionCanvasBGView canvasBgView,
      @NonNull GlideImageView imgPreferentialView, @NonNull ImageView ivClose,
      @NonNull GlideImageView ivHeader, @NonNull RelativeLayout rlPreferentialView,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.canvasBgView = canvasBgView;
    this.imgPreferentialView = imgPreferentialView;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.rlPreferentialView = rlPreferentialView;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDiscountPerceptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDiscountPerceptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root even when a
    // parent is given, and bind's RelativeLayout cast depends on that.
    View root = inflater.inflate(R.layout.home_discount_perception_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDiscountPerceptionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.canvas_bg_view;
      DiscountPerceptionCanvasBGView canvasBgView = ViewBindings.findChildViewById(rootView, id);
      if (canvasBgView == null) {
        break missingId;
      }

      id = R.id.img_preferential_view;
      GlideImageView imgPreferentialView = ViewBindings.findChildViewById(rootView, id);
      if (imgPreferentialView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // Here iv_close is read as a plain ImageView, so any ImageView subclass under that id is
      // accepted.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_header;
      GlideImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.rl_preferential_view;
      RelativeLayout rlPreferentialView = ViewBindings.findChildViewById(rootView, id);
      if (rlPreferentialView == null) {
        break missingId;
      }

      // tv_sub_title is checked before tv_title, so when both are missing the message names
      // tv_sub_title.
      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a different root type throws ClassCastException, but
      // only after all seven children have been found.
      return new HomeDiscountPerceptionLayoutBinding((RelativeLayout) rootView, canvasBgView,
          imgPreferentialView, ivClose, ivHeader, rlPreferentialView, tvSubTitle, tvTitle);
    }
    // For example, if only tv_title is absent, id is R.id.tv_title and the message is "Missing
    // required view with ID: " followed by its "package:id/tv_title" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
