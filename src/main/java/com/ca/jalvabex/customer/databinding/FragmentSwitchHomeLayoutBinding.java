/*
 * Wraps the switch home layout, which has a ConstraintLayout root and four required children: a
 * floating view, a home list layout, a horizontal category view and a plain View. Both inflate
 * overloads end in bind, which finds the children in a fixed order and throws, naming the first
 * one absent. A returned binding therefore has every field set to a view found under the root.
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
import com.ca.jalvabex.customer.app.market.home.widgets.MarketHomeCategoryHorizontalView;
import com.ca.jalvabex.customer.app.market.home.widgets.MarketHomeFloatingView;
import com.ca.jalvabex.customer.app.market.home.widgets.MarketRestHomeListLayout;

public final class FragmentSwitchHomeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarketHomeFloatingView homeFloatingLayout;

  @NonNull
  public final MarketRestHomeListLayout rvSwitchHomeList;

  @NonNull
  public final MarketHomeCategoryHorizontalView vCategoryHorizontal;

  @NonNull
  public final View vCategoryHorizontalShadow;

  private FragmentSwitchHomeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarketHomeFloatingView homeFloatingLayout,
      @NonNull MarketRestHomeListLayout rvSwitchHomeList,
      @NonNull MarketHomeCategoryHorizontalView vCategoryHorizontal,
      @NonNull View vCategoryHorizontalShadow) {
    this.rootView = rootView;
    this.homeFloatingLayout = homeFloatingLayout;
    this.rvSwitchHomeList = rvSwitchHomeList;
    this.vCategoryHorizontal = vCategoryHorizontal;
    this.vCategoryHorizontalShadow = vCategoryHorizontalShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwitchHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is unattached, and the root's layout_
    // attributes are ignored because there is no parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwitchHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the new root instead of parent.
    // addView below then attaches that root when asked.
    View root = inflater.inflate(R.layout.fragment_switch_home_layout, parent, false);
    // A true flag with a null parent fails inside addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwitchHomeLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.home_floating_layout;
      MarketHomeFloatingView homeFloatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFloatingLayout == null) {
        break missingId;
      }

      // Each lookup reassigns id before searching, so on a break id names exactly the view that
      // failed. For example, if rv_switch_home_list is absent, the last two views are never looked
      // up.
      id = R.id.rv_switch_home_list;
      MarketRestHomeListLayout rvSwitchHomeList = ViewBindings.findChildViewById(rootView, id);
      if (rvSwitchHomeList == null) {
        break missingId;
      }

      id = R.id.v_category_horizontal;
      MarketHomeCategoryHorizontalView vCategoryHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (vCategoryHorizontal == null) {
        break missingId;
      }

      id = R.id.v_category_horizontal_shadow;
      View vCategoryHorizontalShadow = ViewBindings.findChildViewById(rootView, id);
      if (vCategoryHorizontalShadow == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a ConstraintLayout, which matches the
      // rootView field type and getRoot.
      return new FragmentSwitchHomeLayoutBinding((ConstraintLayout) rootView, homeFloatingLayout,
          rvSwitchHomeList, vCategoryHorizontal, vCategoryHorizontalShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
