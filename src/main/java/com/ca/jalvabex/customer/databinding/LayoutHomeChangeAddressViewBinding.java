/*
 * Binds the layout_home_change_address_view layout, which is inflated straight into a
 * caller-supplied container rather than producing its own root. The only inflate overload requires
 * that parent, adds the layout's views to it and then calls bind on the parent itself, so getRoot
 * returns the container, not a view from the layout. bind resolves eleven child views, including
 * two Group widgets and two ConstraintLayouts, and builds the binding only after every one is
 * found. The views then stay fixed in the final fields for the binding's life.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class LayoutHomeChangeAddressViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind receives; on the inflate path that is the
   * parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView changeAddressCurrentLocation;

  @NonNull
  public final TextView changeAddressFullAddress;

  @NonNull
  public final ImageView changeAddressIcon;

  @NonNull
  public final Group changeAddressShopGp;

  @NonNull
  public final AppCompatImageView changeAddressShopIcon;

  @NonNull
  public final AppCompatTextView changeAddressShopTv;

  @NonNull
  public final ConstraintLayout changeAddressView;

  @NonNull
  public final ConstraintLayout clEnterLayout;

  @NonNull
  public final Group toStorePayGp;

  @NonNull
  public final AppCompatImageView toStorePayIcon;

  @NonNull
  public final AppCompatTextView toStorePayTv;

  private LayoutHomeChangeAddressViewBinding(@NonNull View rootView,
      @NonNull ImageView changeAddressCurrentLocation,
      @NonNull TextView changeAddressFullAddress, @NonNull ImageView changeAddressIcon,
      @NonNull Group changeAddressShopGp, @NonNull AppCompatImageView changeAddressShopIcon,
      @NonNull AppCompatTextView changeAddressShopTv, @NonNull ConstraintLayout changeAddressView,
      @NonNull ConstraintLayout clEnterLayout, @NonNull Group toStorePayGp,
      @NonNull AppCompatImageView toStorePayIcon, @NonNull AppCompatTextView toStorePayTv) {
    this.rootView = rootView;
    this.changeAddressCurrentLocation = changeAddressCurrentLocation;
    this.changeAddressFullAddress = changeAddressFullAddress;
    this.changeAddressIcon = changeAddressIcon;
    this.changeAddressShopGp = changeAddressShopGp;
    this.changeAddressShopIcon = changeAddressShopIcon;
    this.changeAddressShopTv = changeAddressShopTv;
    this.changeAddressView = changeAddressView;
    this.clEnterLayout = clEnterLayout;
    this.toStorePayGp = toStorePayGp;
    this.toStorePayIcon = toStorePayIcon;
    this.toStorePayTv = toStorePayTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: the layout's views have no standalone root and must
   * live inside an existing container.
   */
  @NonNull
  public static LayoutHomeChangeAddressViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check despite the @NonNull annotation, so a null parent fails here with the message
    // "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so on return they are
    // already children of the container.
    inflater.inflate(R.layout.layout_home_change_address_view, parent);
    // bind is given the parent, so the lookups search the whole container; any view already inside
    // it with one of these ids can be matched as well.
    return bind(parent);
  }

  /**
   * No cast is applied to rootView, so any view containing all eleven ids can be bound, including
   * the container used by inflate.
   */
  @NonNull
  public static LayoutHomeChangeAddressViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Lookups run in the order below and stop at the first missing id; a layout lacking both
      // group ids reports only change_address_shop_gp, since to_store_pay_gp is never reached.
      id = R.id.change_address_current_location;
      ImageView changeAddressCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressCurrentLocation == null) {
        break missingId;
      }

      id = R.id.change_address_full_address;
      TextView changeAddressFullAddress = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressFullAddress == null) {
        break missingId;
      }

      id = R.id.change_address_icon;
      ImageView changeAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressIcon == null) {
        break missingId;
      }

      id = R.id.change_address_shop_gp;
      Group changeAddressShopGp = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressShopGp == null) {
        break missingId;
      }

      id = R.id.change_address_shop_icon;
      AppCompatImageView changeAddressShopIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressShopIcon == null) {
        break missingId;
      }

      id = R.id.change_address_shop_tv;
      AppCompatTextView changeAddressShopTv = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressShopTv == null) {
        break missingId;
      }

      id = R.id.change_address_view;
      ConstraintLayout changeAddressView = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressView == null) {
        break missingId;
      }

      id = R.id.cl_enter_layout;
      ConstraintLayout clEnterLayout = ViewBindings.findChildViewById(rootView, id);
      if (clEnterLayout == null) {
        break missingId;
      }

      id = R.id.to_store_pay_gp;
      Group toStorePayGp = ViewBindings.findChildViewById(rootView, id);
      if (toStorePayGp == null) {
        break missingId;
      }

      id = R.id.to_store_pay_icon;
      AppCompatImageView toStorePayIcon = ViewBindings.findChildViewById(rootView, id);
      if (toStorePayIcon == null) {
        break missingId;
      }

      id = R.id.to_store_pay_tv;
      AppCompatTextView toStorePayTv = ViewBindings.findChildViewById(rootView, id);
      if (toStorePayTv == null) {
        break missingId;
      }

      return new LayoutHomeChangeAddressViewBinding(rootView, changeAddressCurrentLocation,
          changeAddressFullAddress, changeAddressIcon, changeAddressShopGp, changeAddressShopIcon,
          changeAddressShopTv, changeAddressView, clEnterLayout, toStorePayGp, toStorePayIcon,
          toStorePayTv);
    }
    // getResourceName turns the failed id back into its package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
