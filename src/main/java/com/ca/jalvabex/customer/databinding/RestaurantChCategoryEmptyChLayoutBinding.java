/*
 * Binds restaurant_ch_category_empty_ch_layout, a ConstraintLayout root holding one required text
 * view for an empty category. The inflate overloads create the tree and pass it to bind. With only
 * one child to find, bind uses a single null check rather than a chain of lookups, and throws a
 * NullPointerException naming the id when the view is absent.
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

public final class RestaurantChCategoryEmptyChLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView categoryEmptyInfo;

  private RestaurantChCategoryEmptyChLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView categoryEmptyInfo) {
    this.rootView = rootView;
    this.categoryEmptyInfo = categoryEmptyInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantChCategoryEmptyChLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantChCategoryEmptyChLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for LayoutParams here; when attachToParent is true it must be non-null so
    // that addView can run.
    View root = inflater.inflate(R.layout.restaurant_ch_category_empty_ch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantChCategoryEmptyChLayoutBinding bind(@NonNull View rootView) {
    // A single required view needs no labelled block; the failure is handled inline right after
    // the lookup.
    int id = R.id.category_empty_info;
    AppCompatTextView categoryEmptyInfo = ViewBindings.findChildViewById(rootView, id);
    if (categoryEmptyInfo == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast throws a ClassCastException if the layout's top element is not a
    // ConstraintLayout.
    return new RestaurantChCategoryEmptyChLayoutBinding((ConstraintLayout) rootView,
        categoryEmptyInfo);
  }
}
