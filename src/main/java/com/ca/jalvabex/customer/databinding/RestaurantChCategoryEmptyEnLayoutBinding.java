/*
 * Gives typed access to restaurant_ch_category_empty_en_layout, a LinearLayout holding one text
 * view with the empty-category info. inflate builds the tree and hands its root to bind, which
 * finds that text view and wraps both.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_ch_category_empty_en_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantChCategoryEmptyEnLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryEmptyInfo;

  private RestaurantChCategoryEmptyEnLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryEmptyInfo) {
    this.rootView = rootView;
    this.categoryEmptyInfo = categoryEmptyInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantChCategoryEmptyEnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantChCategoryEmptyEnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; parent, when given, only
    // lends its layout params.
    View root = inflater.inflate(R.layout.restaurant_ch_category_empty_en_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantChCategoryEmptyEnLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.category_empty_info;
      // ViewBindings.findChildViewById looks only below rootView, so the root's own id never
      // counts as a match.
      TextView categoryEmptyInfo = ViewBindings.findChildViewById(rootView, id);
      if (categoryEmptyInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new RestaurantChCategoryEmptyEnLayoutBinding((LinearLayout) rootView, categoryEmptyInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
