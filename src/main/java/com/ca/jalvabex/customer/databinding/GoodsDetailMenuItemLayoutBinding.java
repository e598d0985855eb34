/*
 * Binds one goods detail menu item, whose root is a ConstraintLayout with an indicator view and a
 * name label. Items can be inflated detached or added to a parent, and the new root always goes
 * through bind. bind finds both children by id, then casts the root. It throws a
 * NullPointerException with the first missing id's resource name if either child is absent.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class GoodsDetailMenuItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View menuIndicatorView;

  @NonNull
  public final AppCompatTextView menuName;

  private GoodsDetailMenuItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View menuIndicatorView, @NonNull AppCompatTextView menuName) {
    this.rootView = rootView;
    this.menuIndicatorView = menuIndicatorView;
    this.menuName = menuName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsDetailMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the item detached and without parent-derived LayoutParams.
    // The code that places the item is responsible for adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsDetailMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is never attached by the inflater itself; when attachToParent is true, addView
    // below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.goods_detail_menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsDetailMenuItemLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing id is reported below.
    int id;
    // The indicator is looked up first, so if both children are missing, menu_indicator_view is
    // the id reported.
    missingId: {
      id = R.id.menu_indicator_view;
      View menuIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (menuIndicatorView == null) {
        break missingId;
      }

      id = R.id.menu_name;
      AppCompatTextView menuName = ViewBindings.findChildViewById(rootView, id);
      if (menuName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once both children exist, so a different root
      // class throws ClassCastException here.
      return new GoodsDetailMenuItemLayoutBinding((ConstraintLayout) rootView, menuIndicatorView,
          menuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
