/*
 * Binds a layout with two text views that is inflated directly into a parent, so the parent serves
 * as the root of the binding. inflate requires the parent, adds the layout's views to it and binds
 * through it. bind fails with the name of vip_explain or vip_price, whichever is checked first and
 * absent.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class LayoutVipLabelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView vipExplain;

  @NonNull
  public final AppCompatTextView vipPrice;

  private LayoutVipLabelBinding(@NonNull View rootView, @NonNull AppCompatTextView vipExplain,
      @NonNull AppCompatTextView vipPrice) {
    this.rootView = rootView;
    this.vipExplain = vipExplain;
    this.vipPrice = vipPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, since there is no other root to inflate into or bind
    // against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated content is attached to parent; parent, not a new root, is what gets searched
    // and kept.
    inflater.inflate(R.layout.layout_vip_label, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutVipLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // For example, if vip_explain is found and vip_price is absent, id equals R.id.vip_price at
    // the break and that name ends up in the message.
    missingId: {
      id = R.id.vip_explain;
      AppCompatTextView vipExplain = ViewBindings.findChildViewById(rootView, id);
      if (vipExplain == null) {
        break missingId;
      }

      id = R.id.vip_price;
      AppCompatTextView vipPrice = ViewBindings.findChildViewById(rootView, id);
      if (vipPrice == null) {
        break missingId;
      }

      return new LayoutVipLabelBinding(rootView, vipExplain, vipPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
