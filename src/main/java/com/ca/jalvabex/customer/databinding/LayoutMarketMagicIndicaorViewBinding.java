package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.library.kit.indicator.MagicIndicator;

/**
 * Typed handles for layout_market_magic_indicaor_view, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class LayoutMarketMagicIndicaorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MagicIndicator magicIndicatorView;

  @NonNull
  public final View moreCategoryView;

  private LayoutMarketMagicIndicaorViewBinding(@NonNull View rootView,
      @NonNull MagicIndicator magicIndicatorView, @NonNull View moreCategoryView) {
    this.rootView = rootView;
    this.magicIndicatorView = magicIndicatorView;
    this.moreCategoryView = moreCategoryView;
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
  public static LayoutMarketMagicIndicaorViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_market_magic_indicaor_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMarketMagicIndicaorViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.magic_indicator_view;
      MagicIndicator magicIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicatorView == null) {
        break missingId;
      }

      id = R.id.more_category_view;
      View moreCategoryView = ViewBindings.findChildViewById(rootView, id);
      if (moreCategoryView == null) {
        break missingId;
      }

      return new LayoutMarketMagicIndicaorViewBinding(rootView, magicIndicatorView,
          moreCategoryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
