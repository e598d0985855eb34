/*
 * Wraps the best sellers footer layout, whose LinearLayout root contains one more-info text.
 * inflate creates the tree, and bind checks that single id. A missing view is reported as
 * tv_best_sellers_more_info, and no binding is created.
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
 * Typed handles for market_rest_home_best_sellers_footer_view_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class MarketRestHomeBestSellersFooterViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBestSellersMoreInfo;

  private MarketRestHomeBestSellersFooterViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBestSellersMoreInfo) {
    this.rootView = rootView;
    this.tvBestSellersMoreInfo = tvBestSellersMoreInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketRestHomeBestSellersFooterViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root. Attach it later, or use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketRestHomeBestSellersFooterViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it below.
    // When it is false, the root is left unattached.
    View root = inflater.inflate(R.layout.market_rest_home_best_sellers_footer_view_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketRestHomeBestSellersFooterViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // With a single lookup, the labeled block exits early only when tv_best_sellers_more_info is
    // absent.
    missingId: {
      id = R.id.tv_best_sellers_more_info;
      TextView tvBestSellersMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBestSellersMoreInfo == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new MarketRestHomeBestSellersFooterViewLayoutBinding((LinearLayout) rootView,
          tvBestSellersMoreInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
