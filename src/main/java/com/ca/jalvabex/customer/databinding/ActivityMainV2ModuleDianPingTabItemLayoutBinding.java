/*
 * Binds a tab item layout whose views are added straight into a parent supplied by the caller.
 * That parent then serves as the binding's root and is typed as a plain View. The binding exposes
 * a ClipRoundImageView background, a logo image, a small label, a title and a line view. inflate()
 * requires the parent and adds the layout's views to it, then bind() searches the parent for the
 * five children by ID. Any child that is missing makes bind() throw with that child's resource
 * name.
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
import com.ca.jalvabex.customer.app.main.view.widgets.tab.ClipRoundImageView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ActivityMainV2ModuleDianPingTabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ClipRoundImageView ivItemBg;

  @NonNull
  public final AppCompatImageView ivTabLogo;

  @NonNull
  public final AppCompatTextView tvTabSmallLabel;

  @NonNull
  public final AppCompatTextView tvTabTitle;

  @NonNull
  public final View viewTabLine;

  private ActivityMainV2ModuleDianPingTabItemLayoutBinding(@NonNull View rootView,
      @NonNull ClipRoundImageView ivItemBg, @NonNull AppCompatImageView ivTabLogo,
      @NonNull AppCompatTextView tvTabSmallLabel, @NonNull AppCompatTextView tvTabTitle,
      @NonNull View viewTabLine) {
    this.rootView = rootView;
    this.ivItemBg = ivItemBg;
    this.ivTabLogo = ivTabLogo;
    this.tvTabSmallLabel = tvTabSmallLabel;
    this.tvTabTitle = tvTabTitle;
    this.viewTabLine = viewTabLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainV2ModuleDianPingTabItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A parent is required because there is no standalone root view to return. A null parent
    // throws at once with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views to parent. bind() is therefore given
    // parent and searches its subtree for the children.
    inflater.inflate(R.layout.activity_main_v2_module_dian_ping_tab_item_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityMainV2ModuleDianPingTabItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookup runs in this order: iv_item_bg, iv_tab_logo, tv_tab_small_label, tv_tab_title,
    // view_tab_line. id is set before each search, so the first missing view's ID is left in id
    // when the block is exited, and no later view is checked.
    missingId: {
      id = R.id.iv_item_bg;
      ClipRoundImageView ivItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBg == null) {
        break missingId;
      }

      id = R.id.iv_tab_logo;
      AppCompatImageView ivTabLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTabLogo == null) {
        break missingId;
      }

      id = R.id.tv_tab_small_label;
      AppCompatTextView tvTabSmallLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTabSmallLabel == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      AppCompatTextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      id = R.id.view_tab_line;
      View viewTabLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTabLine == null) {
        break missingId;
      }

      // rootView is kept as a plain View without a cast, since it is whichever container the views
      // were added to.
      return new ActivityMainV2ModuleDianPingTabItemLayoutBinding(rootView, ivItemBg, ivTabLogo,
          tvTabSmallLabel, tvTabTitle, viewTabLine);
    }
    // The numeric id is turned into its resource name so the exception states which child was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
