/*
 * Wraps an inflated custom_notification_top_view tree and exposes its close and icon images, a
 * LinearLayout and two text views as typed final fields. inflate produces the view tree and passes
 * its root to bind. bind finds the five children by id in a fixed order and either constructs the
 * binding or throws with the first missing id. The root must be a ConstraintLayout, because bind
 * casts it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for custom_notification_top_view. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class CustomNotificationTopViewBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNotificationClose;

  @NonNull
  public final ImageView ivNotificationIcon;

  @NonNull
  public final LinearLayout llDes;

  @NonNull
  public final TextView tvNotificationStart;

  @NonNull
  public final TextView tvNotificationTitle;

  private CustomNotificationTopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNotificationClose, @NonNull ImageView ivNotificationIcon,
      @NonNull LinearLayout llDes, @NonNull TextView tvNotificationStart,
      @NonNull TextView tvNotificationTitle) {
    this.rootView = rootView;
    this.ivNotificationClose = ivNotificationClose;
    this.ivNotificationIcon = ivNotificationIcon;
    this.llDes = llDes;
    this.tvNotificationStart = tvNotificationStart;
    this.tvNotificationTitle = tvNotificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: there is no parent and nothing is attached, so the root's layout_
    // attributes have no parent to turn them into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationTopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_notification_top_view, parent, false);
    // Runs before bind, so the root is already in parent if bind then throws for a missing view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationTopViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The first null ends the search; with both iv_notification_icon and ll_des missing, only
    // iv_notification_icon appears in the error.
    missingId: {
      id = R.id.iv_notification_close;
      ImageView ivNotificationClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationClose == null) {
        break missingId;
      }

      id = R.id.iv_notification_icon;
      ImageView ivNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationIcon == null) {
        break missingId;
      }

      id = R.id.ll_des;
      LinearLayout llDes = ViewBindings.findChildViewById(rootView, id);
      if (llDes == null) {
        break missingId;
      }

      id = R.id.tv_notification_start;
      TextView tvNotificationStart = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationStart == null) {
        break missingId;
      }

      id = R.id.tv_notification_title;
      TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      // All five lookups succeeded. The cast assumes the root passed to bind is a ConstraintLayout
      // and throws ClassCastException otherwise.
      return new CustomNotificationTopViewBinding((ConstraintLayout) rootView, ivNotificationClose,
          ivNotificationIcon, llDes, tvNotificationStart, tvNotificationTitle);
    }
    // id is the last one assigned, which is exactly the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
