/*
 * Binds the eight views of view_group_delivery_change_address_layout, whose views are inflated
 * straight into a caller's ViewGroup rather than under a root of their own. inflate adds those
 * views to the given parent and then runs bind on that parent. As a result, the binding's root is
 * the caller's view, not one made by inflation. bind looks each child up by id under whatever view
 * it is given and calls the private constructor only when all eight are found.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for view_group_delivery_change_address_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class ViewGroupDeliveryChangeAddressLayoutBinding implements ViewBinding {
  /**
   * Holds the view given to bind. Unlike the LinearLayout bindings, no cast is done, so a root of
   * any View class is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivGroupDeliveryBack;

  @NonNull
  public final ImageView ivGroupDeliveryShare;

  @NonNull
  public final LinearLayout llGroupDeliveryAddress;

  @NonNull
  public final TextView tvGroupDeliveryAddress;

  @NonNull
  public final TextView tvGroupDeliveryTo;

  /**
   * Typed only as View, so bind accepts any view class under this id. The same holds for
   * vTitleBgGroupDelivery.
   */
  @NonNull
  public final View vGroupDeliveryAddressArrow;

  @NonNull
  public final View vTitleBgGroupDelivery;

  @NonNull
  public final LinearLayout vTitleSharedDelivery;

  private ViewGroupDeliveryChangeAddressLayoutBinding(@NonNull View rootView, @NonNull ImageView ivGroupDeliveryBack, @NonNull ImageView ivGroupDeliveryShare, @NonNull LinearLayout llGroupDeliveryAddress, @NonNull TextView tvGroupDeliveryAddress, @NonNull TextView tvGroupDeliveryTo, @NonNull View vGroupDeliveryAddressArrow, @NonNull View vTitleBgGroupDelivery, @NonNull LinearLayout vTitleSharedDelivery) {
    this.rootView = rootView;
    this.ivGroupDeliveryBack = ivGroupDeliveryBack;
    this.ivGroupDeliveryShare = ivGroupDeliveryShare;
    this.llGroupDeliveryAddress = llGroupDeliveryAddress;
    this.tvGroupDeliveryAddress = tvGroupDeliveryAddress;
    this.tvGroupDeliveryTo = tvGroupDeliveryTo;
    this.vGroupDeliveryAddressArrow = vGroupDeliveryAddressArrow;
    this.vTitleBgGroupDelivery = vTitleBgGroupDelivery;
    this.vTitleSharedDelivery = vTitleSharedDelivery;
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
  public static ViewGroupDeliveryChangeAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // the message parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, as a merge layout requires. Calling inflate
    // twice on one parent adds a second set of views, and bind then returns the first match found
    // for each id.
    inflater.inflate(R.layout.view_group_delivery_change_address_layout, parent);
    // bind searches every child of parent, including views it held before this call. An id that
    // also appears elsewhere under parent can therefore be matched there instead of in the new
    // views.
    return bind(parent);
  }

  @NonNull
  public static ViewGroupDeliveryChangeAddressLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {

      // The lookup order, starting here and ending with v_title_shared_delivery, decides which id
      // is reported when several are missing.
      id = R.id.iv_group_delivery_back;
      ImageView ivGroupDeliveryBack = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupDeliveryBack == null) {
        break missingId;
      }

      id = R.id.iv_group_delivery_share;
      ImageView ivGroupDeliveryShare = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupDeliveryShare == null) {
        break missingId;
      }

      id = R.id.ll_group_delivery_address;
      LinearLayout llGroupDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (llGroupDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tv_group_delivery_address;
      TextView tvGroupDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tv_group_delivery_to;
      TextView tvGroupDeliveryTo = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDeliveryTo == null) {
        break missingId;
      }

      id = R.id.v_group_delivery_address_arrow;
      View vGroupDeliveryAddressArrow = ViewBindings.findChildViewById(rootView, id);
      if (vGroupDeliveryAddressArrow == null) {
        break missingId;
      }

      id = R.id.v_title_bg_group_delivery;
      View vTitleBgGroupDelivery = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBgGroupDelivery == null) {
        break missingId;
      }

      id = R.id.v_title_shared_delivery;
      LinearLayout vTitleSharedDelivery = ViewBindings.findChildViewById(rootView, id);
      if (vTitleSharedDelivery == null) {
        break missingId;
      }

      return new ViewGroupDeliveryChangeAddressLayoutBinding(rootView, ivGroupDeliveryBack, ivGroupDeliveryShare, llGroupDeliveryAddress, tvGroupDeliveryAddress, tvGroupDeliveryTo, vGroupDeliveryAddressArrow, vTitleBgGroupDelivery, vTitleSharedDelivery);
    }
    // Example: if v_title_shared_delivery is the only missing id, seven lookups succeed before id
    // is left at that value and named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
