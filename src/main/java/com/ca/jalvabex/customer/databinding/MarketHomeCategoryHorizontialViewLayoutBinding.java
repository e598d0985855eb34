/*
 * Binds the horizontal category item layout: a LinearLayout root holding a photo view and a name
 * text. inflate creates the tree, and bind resolves both children by id. The photo is looked up
 * first, so if both views are absent the error names iv_category_horizontal_photo. The returned
 * object only holds the references and keeps no other state.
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

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for market_home_category_horizontial_view_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class MarketHomeCategoryHorizontialViewLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root it receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivCategoryHorizontalPhoto;

  @NonNull
  public final TextView tvCategoryHorizontalName;

  private MarketHomeCategoryHorizontialViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GlideImageViewCompat ivCategoryHorizontalPhoto,
      @NonNull TextView tvCategoryHorizontalName) {
    this.rootView = rootView;
    this.ivCategoryHorizontalPhoto = ivCategoryHorizontalPhoto;
    this.tvCategoryHorizontalName = tvCategoryHorizontalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketHomeCategoryHorizontialViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller gets a detached LinearLayout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketHomeCategoryHorizontialViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only to supply LayoutParams. When attachToParent is true, parent must also
    // be non-null for the addView call.
    View root = inflater.inflate(R.layout.market_home_category_horizontial_view_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketHomeCategoryHorizontialViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.iv_category_horizontal_photo;
      GlideImageViewCompat ivCategoryHorizontalPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryHorizontalPhoto == null) {
        break missingId;
      }

      id = R.id.tv_category_horizontal_name;
      TextView tvCategoryHorizontalName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryHorizontalName == null) {
        break missingId;
      }

      // Both lookups succeeded. The LinearLayout cast throws ClassCastException if a root of
      // another type was passed to bind.
      return new MarketHomeCategoryHorizontialViewLayoutBinding((LinearLayout) rootView,
          ivCategoryHorizontalPhoto, tvCategoryHorizontalName);
    }
    // When this line runs, id still holds the value of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
