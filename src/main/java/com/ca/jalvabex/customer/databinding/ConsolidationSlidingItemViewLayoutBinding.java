/*
 * Gives typed access to one item layout: a ConstraintLayout root holding a name text, a photo
 * view, a price text and an add-button image. Every inflate path ends in bind. bind looks up the
 * four ids under the root in a fixed order and either returns a binding holding them all or throws
 * for the first one missing.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for consolidation_sliding_item_view_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ConsolidationSlidingItemViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goodName;

  /**
   * Typed as GlideImageViewCompat from the ca.jalvabex widgets package; the view with id
   * good_photo must be of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GlideImageViewCompat goodPhoto;

  @NonNull
  public final TextView goodPrice;

  @NonNull
  public final ImageView ivBtnAdd;

  /**
   * Private, so instances exist only after bind's four checks pass.
   */
  private ConsolidationSlidingItemViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goodName, @NonNull GlideImageViewCompat goodPhoto,
      @NonNull TextView goodPrice, @NonNull ImageView ivBtnAdd) {
    this.rootView = rootView;
    this.goodName = goodName;
    this.goodPhoto = goodPhoto;
    this.goodPrice = goodPrice;
    this.ivBtnAdd = ivBtnAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsolidationSlidingItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsolidationSlidingItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.consolidation_sliding_item_view_layout, parent, false);
    // With true, the root is appended to the parent's children before bind runs; with false, it
    // stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsolidationSlidingItemViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.good_name;
      TextView goodName = ViewBindings.findChildViewById(rootView, id);
      if (goodName == null) {
        break missingId;
      }

      id = R.id.good_photo;
      GlideImageViewCompat goodPhoto = ViewBindings.findChildViewById(rootView, id);
      if (goodPhoto == null) {
        break missingId;
      }

      id = R.id.good_price;
      TextView goodPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodPrice == null) {
        break missingId;
      }

      id = R.id.iv_btn_add;
      ImageView ivBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnAdd == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException
      // instead of the missing-view message.
      return new ConsolidationSlidingItemViewLayoutBinding((ConstraintLayout) rootView, goodName,
          goodPhoto, goodPrice, ivBtnAdd);
    }
    // Example: with good_price and iv_btn_add both missing, the first two checks pass, the third
    // breaks, and the message names only good_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
