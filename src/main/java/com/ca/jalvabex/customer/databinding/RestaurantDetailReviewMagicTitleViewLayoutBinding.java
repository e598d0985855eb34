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
 * Binding for restaurant_detail_review_magic_title_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RestaurantDetailReviewMagicTitleViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivReviewType;

  @NonNull
  public final TextView tvReviewTypeTile;

  private RestaurantDetailReviewMagicTitleViewLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivReviewType, @NonNull TextView tvReviewTypeTile) {
    this.rootView = rootView;
    this.ivReviewType = ivReviewType;
    this.tvReviewTypeTile = tvReviewTypeTile;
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
  public static RestaurantDetailReviewMagicTitleViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_detail_review_magic_title_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailReviewMagicTitleViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.iv_review_type;
      ImageView ivReviewType = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewType == null) {
        break missingId;
      }

      id = R.id.tv_review_type_tile;
      TextView tvReviewTypeTile = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTypeTile == null) {
        break missingId;
      }

      return new RestaurantDetailReviewMagicTitleViewLayoutBinding(rootView, ivReviewType,
          tvReviewTypeTile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
