/*
 * Holds typed references to a similar-merchant item's root LinearLayout and the
 * NormalRestaurantWidget inside it. inflate produces the layout detached, attaches it to a parent
 * only on request, and hands the root to bind, whose single lookup must succeed for a binding to
 * be returned.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.NormalRestaurantWidget;

/**
 * Typed handles for similar_merchant_en_normal_item_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class SimilarMerchantEnNormalItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NormalRestaurantWidget vSimilarMerchantItem;

  private SimilarMerchantEnNormalItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NormalRestaurantWidget vSimilarMerchantItem) {
    this.rootView = rootView;
    this.vSimilarMerchantItem = vSimilarMerchantItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimilarMerchantEnNormalItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimilarMerchantEnNormalItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root; any parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.similar_merchant_en_normal_item_layout, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimilarMerchantEnNormalItemLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.v_similar_merchant_item;
      NormalRestaurantWidget vSimilarMerchantItem = ViewBindings.findChildViewById(rootView, id);
      if (vSimilarMerchantItem == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a LinearLayout.
      return new SimilarMerchantEnNormalItemLayoutBinding((LinearLayout) rootView,
          vSimilarMerchantItem);
    }
    // Only one id is checked, so this message always names v_similar_merchant_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
