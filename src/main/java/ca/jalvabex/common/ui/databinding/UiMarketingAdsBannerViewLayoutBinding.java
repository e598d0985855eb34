package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.bgabanner.BGABanner;
import ca.jalvabex.common.ui.R;

/**
 * Binding of the <merge> layout ui_marketing_ads_banner_view_layout: the parent passed to inflate
 * is the root, and every view below must be found under it.
 */
public final class UiMarketingAdsBannerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BGABanner bannerView;

  private UiMarketingAdsBannerViewLayoutBinding(@NonNull View rootView, @NonNull BGABanner bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMarketingAdsBannerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ui_marketing_ads_banner_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static UiMarketingAdsBannerViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.banner_view;
      BGABanner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      return new UiMarketingAdsBannerViewLayoutBinding(rootView, bannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
