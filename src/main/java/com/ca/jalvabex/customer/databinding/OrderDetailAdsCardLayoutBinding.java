/*
 * Binds the order detail ads card, whose only required child is a BGABanner from the project's
 * banner widget package. inflate attaches the card's views to a required parent and binds that
 * parent as the root. bind finds the banner by id among rootView's descendants and throws with its
 * resource name if it is absent.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.bgabanner.BGABanner;

import com.ca.jalvabex.customer.R;

public final class OrderDetailAdsCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The only child reference; nothing in this class configures or fills the banner.
   */
  @NonNull
  public final BGABanner bgaBanner;

  private OrderDetailAdsCardLayoutBinding(@NonNull View rootView,
      @NonNull BGABanner bgaBanner) {
    this.rootView = rootView;
    this.bgaBanner = bgaBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailAdsCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Null is rejected first because the two-argument inflate attaches to parent only when one is
    // given, and bind then searches parent, not a separately inflated view.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored; with a non-null root the inflater returns that root, which is
    // parent itself.
    inflater.inflate(R.layout.order_detail_ads_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderDetailAdsCardLayoutBinding bind(@NonNull View rootView) {
    // With one child there is no labeled block: the id is looked up once and the resource name is
    // built only on the failure path.
    int id = R.id.bga_banner;
    BGABanner bgaBanner = ViewBindings.findChildViewById(rootView, id);
    if (bgaBanner == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }
    return new OrderDetailAdsCardLayoutBinding(rootView, bgaBanner);
  }
}
