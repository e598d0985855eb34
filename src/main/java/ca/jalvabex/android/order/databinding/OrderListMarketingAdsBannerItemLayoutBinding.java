/*
 * Wraps an inflated banner item layout whose LinearLayout root holds one MarketingAdsBannerView.
 * Both inflate overloads build the view tree and hand it to bind. bind looks up the banner by id
 * and either returns a binding holding the root and the banner, or throws naming the missing id.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ca.jalvabex.android.order.R;
import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerView;

/**
 * View binding for order_list_marketing_ads_banner_item_layout: the root and the views its callers use, all non-null after bind.
 */
public final class OrderListMarketingAdsBannerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarketingAdsBannerView vMarketingAdsBanner;

  private OrderListMarketingAdsBannerItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MarketingAdsBannerView vMarketingAdsBanner) {
    this.rootView = rootView;
    this.vMarketingAdsBanner = vMarketingAdsBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListMarketingAdsBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListMarketingAdsBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is left false so
    // that inflate returns the layout's own root rather than the parent. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.order_list_marketing_ads_banner_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListMarketingAdsBannerItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_marketing_ads_banner;
      MarketingAdsBannerView vMarketingAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (vMarketingAdsBanner == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type fails here with a
      // ClassCastException.
      return new OrderListMarketingAdsBannerItemLayoutBinding((LinearLayout) rootView, vMarketingAdsBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
