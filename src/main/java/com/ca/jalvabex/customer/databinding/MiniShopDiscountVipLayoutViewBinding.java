/*
 * Exposes the single text view of the mini shop VIP discount layout, typed as the project's own
 * AppCompatTextView. With only one required child, bind needs no labeled block. It looks the view
 * up, throws with its resource name if the view is absent, and otherwise wraps the root and that
 * view.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class MiniShopDiscountVipLayoutViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView discountVipInfo;

  private MiniShopDiscountVipLayoutViewBinding(@NonNull View rootView,
      @NonNull AppCompatTextView discountVipInfo) {
    this.rootView = rootView;
    this.discountVipInfo = discountVipInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniShopDiscountVipLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The views are inflated into parent and parent itself becomes the root, so null is rejected
    // before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mini_shop_discount_vip_layout_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MiniShopDiscountVipLayoutViewBinding bind(@NonNull View rootView) {
    // Only the descendants of rootView are searched; a view that does not contain
    // discount_vip_info raises a NullPointerException naming it, and no binding is returned.
    int id = R.id.discount_vip_info;
    AppCompatTextView discountVipInfo = ViewBindings.findChildViewById(rootView, id);
    if (discountVipInfo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }
    return new MiniShopDiscountVipLayoutViewBinding(rootView, discountVipInfo);
  }
}
