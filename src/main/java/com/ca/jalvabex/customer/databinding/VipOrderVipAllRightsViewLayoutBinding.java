package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;

/**
 * Binding for vip_order_vip_all_rights_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class VipOrderVipAllRightsViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private VipOrderVipAllRightsViewLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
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
  public static VipOrderVipAllRightsViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.vip_order_vip_all_rights_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static VipOrderVipAllRightsViewLayoutBinding bind(@NonNull View rootView) {
    return new VipOrderVipAllRightsViewLayoutBinding(rootView);
  }
}
