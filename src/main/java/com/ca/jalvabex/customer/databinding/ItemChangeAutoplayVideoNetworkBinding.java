/*
 * Binds the selection icon, the item layout and the network-type label of
 * item_change_autoplay_video_network. llItemLayout is the LinearLayout root itself, so it and
 * getRoot() return the same object. inflate produces a detached root, optionally adds it to
 * parent, and hands it to bind.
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

public final class ItemChangeAutoplayVideoNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  /**
   * This is the same object as rootView, not a child found by id.
   */
  @NonNull
  public final LinearLayout llItemLayout;

  @NonNull
  public final AppCompatTextView tvNetworkType;

  private ItemChangeAutoplayVideoNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelected, @NonNull LinearLayout llItemLayout,
      @NonNull AppCompatTextView tvNetworkType) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.llItemLayout = llItemLayout;
    this.tvNetworkType = tvNetworkType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeAutoplayVideoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeAutoplayVideoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_change_autoplay_video_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeAutoplayVideoNetworkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // The root is taken directly instead of being looked up, so it has no id check and can never
      // be the reported missing view; this cast also means a root that is not a LinearLayout fails
      // here, between the two id checks.
      LinearLayout llItemLayout = (LinearLayout) rootView;

      id = R.id.tv_network_type;
      AppCompatTextView tvNetworkType = ViewBindings.findChildViewById(rootView, id);
      // If tv_network_type is missing, id has already moved on to it, so the message names it
      // rather than iv_selected.
      if (tvNetworkType == null) {
        break missingId;
      }

      return new ItemChangeAutoplayVideoNetworkBinding((LinearLayout) rootView, ivSelected,
          llItemLayout, tvNetworkType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
