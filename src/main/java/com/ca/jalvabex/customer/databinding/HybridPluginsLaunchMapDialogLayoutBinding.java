/*
 * Binds the three views of hybrid_plugins_launch_map_dialog_layout, whose root is a LinearLayout.
 * The one-argument inflate delegates to the three-argument form with no parent. That form
 * inflates, optionally attaches, and passes the new root to bind, which resolves the children in
 * order and throws naming the first one missing.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class HybridPluginsLaunchMapDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleImage;

  @NonNull
  public final AppCompatTextView tvGoogleMap;

  @NonNull
  public final AppCompatTextView tvTitle;

  private HybridPluginsLaunchMapDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleImage, @NonNull AppCompatTextView tvGoogleMap,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivTitleImage = ivTitleImage;
    this.tvGoogleMap = tvGoogleMap;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HybridPluginsLaunchMapDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HybridPluginsLaunchMapDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent, when given, only supplies layout params and the next step
    // does the attaching; that step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hybrid_plugins_launch_map_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HybridPluginsLaunchMapDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_title_image;
      ImageView ivTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleImage == null) {
        break missingId;
      }

      id = R.id.tv_google_map;
      AppCompatTextView tvGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleMap == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes after all lookups succeed, so a root of another type fails with
      // ClassCastException only once every child has been found.
      return new HybridPluginsLaunchMapDialogLayoutBinding((LinearLayout) rootView, ivTitleImage,
          tvGoogleMap, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
