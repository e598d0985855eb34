/*
 * Wraps the root LinearLayout of a divider item. bind looks up no child views, so it cannot fail
 * on a missing id; its only check is the cast to LinearLayout.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for similar_merchant_ch_divider_item_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class SimilarMerchantChDividerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SimilarMerchantChDividerItemLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimilarMerchantChDividerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimilarMerchantChDividerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the item root, not the parent, is returned; a given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.similar_merchant_ch_divider_item_layout, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimilarMerchantChDividerItemLayoutBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when rootView is not a LinearLayout.
    return new SimilarMerchantChDividerItemLayoutBinding((LinearLayout) rootView);
  }
}
