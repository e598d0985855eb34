/*
 * Binds the vip_create_order_view resource into a caller-supplied container and exposes its three
 * LinearLayoutCompat sections and three AppCompatTextView labels. inflate requires a parent,
 * inflates the layout directly into it, and then binds the parent itself, so the parent becomes
 * the holder's root. bind looks up the six views in a fixed order and stops at the first one that
 * is absent. The exception message names that first missing id, and views after it are never
 * searched.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class VipCreateOrderViewBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent container, not a
   * view from the layout file.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat llBtnLayout;

  @NonNull
  public final LinearLayoutCompat llLoadingLayout;

  @NonNull
  public final LinearLayoutCompat llPriceLayout;

  @NonNull
  public final AppCompatTextView tvBuyVipSlogan;

  @NonNull
  public final AppCompatTextView tvDashPrice;

  @NonNull
  public final AppCompatTextView tvRealPrice;

  private VipCreateOrderViewBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat llBtnLayout, @NonNull LinearLayoutCompat llLoadingLayout,
      @NonNull LinearLayoutCompat llPriceLayout, @NonNull AppCompatTextView tvBuyVipSlogan,
      @NonNull AppCompatTextView tvDashPrice, @NonNull AppCompatTextView tvRealPrice) {
    this.rootView = rootView;
    this.llBtnLayout = llBtnLayout;
    this.llLoadingLayout = llLoadingLayout;
    this.llPriceLayout = llPriceLayout;
    this.tvBuyVipSlogan = tvBuyVipSlogan;
    this.tvDashPrice = tvDashPrice;
    this.tvRealPrice = tvRealPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipCreateOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no parentless overload because the layout can only be inflated into an existing
    // container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the layout's contents to the
    // parent, so no separate addView is needed.
    inflater.inflate(R.layout.vip_create_order_view, parent);
    // Binding the parent means lookups search the parent's whole tree, including views it held
    // before this inflation.
    return bind(parent);
  }

  @NonNull
  public static VipCreateOrderViewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so the error can name the missing view.
    int id;
    missingId: {
      // Lookup order sets which id is reported: if ll_btn_layout and ll_loading_layout exist but
      // ll_price_layout does not, id stays ll_price_layout and the three text views are never
      // searched.
      id = R.id.ll_btn_layout;
      LinearLayoutCompat llBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBtnLayout == null) {
        break missingId;
      }

      id = R.id.ll_loading_layout;
      LinearLayoutCompat llLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingLayout == null) {
        break missingId;
      }

      id = R.id.ll_price_layout;
      LinearLayoutCompat llPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPriceLayout == null) {
        break missingId;
      }

      id = R.id.tv_buy_vip_slogan;
      AppCompatTextView tvBuyVipSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVipSlogan == null) {
        break missingId;
      }

      id = R.id.tv_dash_price;
      AppCompatTextView tvDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      AppCompatTextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, so every public field of the holder
      // is set.
      return new VipCreateOrderViewBinding(rootView, llBtnLayout, llLoadingLayout, llPriceLayout,
          tvBuyVipSlogan, tvDashPrice, tvRealPrice);
    }
    // Here id holds the resource of the first failed lookup, because each step overwrites id just
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
