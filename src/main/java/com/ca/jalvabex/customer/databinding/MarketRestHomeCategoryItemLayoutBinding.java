/*
 * Wraps one inflated market_rest_home_category_item_layout tree in typed references to its root
 * LinearLayout, a GlideImageView and a TextView. Callers either call inflate, which builds the
 * tree and hands it to bind, or call bind on a view they already have. bind resolves both children
 * by id and either returns a binding or throws, so a returned binding has every field set.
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

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;

public final class MarketRestHomeCategoryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GlideImageView ivIcon;

  @NonNull
  public final TextView tvCategoryName;

  private MarketRestHomeCategoryItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GlideImageView ivIcon, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketRestHomeCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketRestHomeCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate with true would return parent
    // instead of the new root, and bind would then search the wrong tree. Parent is still passed
    // so the root gets layout params from it.
    View root = inflater.inflate(R.layout.market_rest_home_category_item_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketRestHomeCategoryItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_icon;
      GlideImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new MarketRestHomeCategoryItemLayoutBinding((LinearLayout) rootView, ivIcon,
          tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
