/*
 * Binds a tab item layout whose views are added directly into a caller's parent, so that parent
 * acts as the binding root and is typed as a plain View. The binding exposes a ClipRoundImageView
 * background, a logo, a title and a line view. inflate() requires a parent, adds the views to it
 * and passes the parent to bind(). bind() finds the four children by ID, returning the binding or
 * throwing with the name of the first child missing.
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

public final class ActivityMainV2ModuleLocationLifeTabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ClipRoundImageView ivItemBg;

  @NonNull
  public final AppCompatImageView ivTabLogo;

  @NonNull
  public final AppCompatTextView tvTabTitle;

  @NonNull
  public final View viewTabLine;

  private ActivityMainV2ModuleLocationLifeTabItemLayoutBinding(@NonNull View rootView,
      @NonNull ClipRoundImageView ivItemBg, @NonNull AppCompatImageView ivTabLogo,
      @NonNull AppCompatTextView tvTabTitle, @NonNull View viewTabLine) {
    this.rootView = rootView;
    this.ivItemBg = ivItemBg;
    this.ivTabLogo = ivTabLogo;
    this.tvTabTitle = tvTabTitle;
    this.viewTabLine = viewTabLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainV2ModuleLocationLifeTabItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With no parent there is nothing to hold the views or to return, so a null parent throws
    // immediately with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views become children of parent, which is why bind() is called on parent and not on an
    // inflated root.
    inflater.inflate(R.layout.activity_main_v2_module_location_life_tab_item_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityMainV2ModuleLocationLifeTabItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The search order is iv_item_bg, iv_tab_logo, tv_tab_title, view_tab_line. Because id is
    // updated before each lookup, a break leaves it naming the view that was not found.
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

      // No cast is applied, since rootView is the caller's container rather than a view from this
      // layout.
      return new ActivityMainV2ModuleLocationLifeTabItemLayoutBinding(rootView, ivItemBg, ivTabLogo,
          tvTabTitle, viewTabLine);
    }
    // The resource name of the missing id is what the exception message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
