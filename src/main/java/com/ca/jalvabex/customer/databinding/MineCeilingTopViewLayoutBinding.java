/*
 * Gives typed access to the four image views and two text views that mine_ceiling_top_view_layout
 * merges into a caller's container. inflate refuses a null parent, adds the layout's children to
 * it, and calls bind on that same parent, so the binding's root is the caller's view and not a new
 * one. bind looks up the six views in a fixed order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for mine_ceiling_top_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class MineCeilingTopViewLayoutBinding implements ViewBinding {
  /**
   * Holds the container passed to inflate or bind; getRoot returns it typed only as View, since
   * the merge layout has no root of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCellingTopBg;

  @NonNull
  public final ImageView ivLanguageIcon;

  @NonNull
  public final ImageView ivMsgIcon;

  @NonNull
  public final ImageView ivSettingIcon;

  @NonNull
  public final TextView tvMsgRedPointCount;

  @NonNull
  public final TextView tvUserName;

  private MineCeilingTopViewLayoutBinding(@NonNull View rootView, @NonNull ImageView ivCellingTopBg,
      @NonNull ImageView ivLanguageIcon, @NonNull ImageView ivMsgIcon,
      @NonNull ImageView ivSettingIcon, @NonNull TextView tvMsgRedPointCount,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivCellingTopBg = ivCellingTopBg;
    this.ivLanguageIcon = ivLanguageIcon;
    this.ivMsgIcon = ivMsgIcon;
    this.ivSettingIcon = ivSettingIcon;
    this.tvMsgRedPointCount = tvMsgRedPointCount;
    this.tvUserName = tvUserName;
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
  public static MineCeilingTopViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a merge layout needs; its return value is
    // parent itself and is not kept, because bind searches parent.
    inflater.inflate(R.layout.mine_ceiling_top_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MineCeilingTopViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break leaves it on the missing view. If the four
      // image views are found but tv_msg_red_point_count is not, the message names
      // tv_msg_red_point_count and tv_user_name is never searched.
      id = R.id.iv_celling_top_bg;
      ImageView ivCellingTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCellingTopBg == null) {
        break missingId;
      }

      id = R.id.iv_language_icon;
      ImageView ivLanguageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageIcon == null) {
        break missingId;
      }

      id = R.id.iv_msg_icon;
      ImageView ivMsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgIcon == null) {
        break missingId;
      }

      id = R.id.iv_setting_icon;
      ImageView ivSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingIcon == null) {
        break missingId;
      }

      id = R.id.tv_msg_red_point_count;
      TextView tvMsgRedPointCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgRedPointCount == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new MineCeilingTopViewLayoutBinding(rootView, ivCellingTopBg, ivLanguageIcon, ivMsgIcon,
          ivSettingIcon, tvMsgRedPointCount, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
