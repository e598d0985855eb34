/*
 * Wraps the inflated merchant layout, whose root is a NestedScrollView, and exposes typed fields
 * for its children. Seven child views are looked up directly by id. Three included sub-layouts are
 * found as plain views and wrapped in their own binding classes. The root itself fills the
 * nstMerchant field. Both inflate methods feed bind, and bind either returns a fully populated
 * binding or throws on the first missing child. So every field of a built instance is non-null.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantPreferredCardView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.RestaurantLimitCardView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.GroupPurchaseEntranceView;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantReviewPhotoCardView;
import com.jalvabex.ca.map.AppcompatMapBoxView;

public final class FragmentMerchantBinding implements ViewBinding {
  /**
   * Holds the same object as nstMerchant, since bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final GroupPurchaseEntranceView cusGroupPurchaseEntrance;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final AppcompatMapBoxView merchantMapView;

  @NonNull
  public final NestedScrollView nstMerchant;

  @NonNull
  public final RestaurantReviewPhotoCardView photoInfoLayout;

  @NonNull
  public final RestaurantLimitCardView restaurantLimitCardView;

  @NonNull
  public final RestaurantPreferredCardView restaurantPreferredView;

  /**
   * This field and the two below hold nested binding objects rather than raw views; callers reach
   * the included layouts' children through them.
   */
  @NonNull
  public final LayoutMerchantBusinessHoursBinding vMerchantBusinessHours;

  @NonNull
  public final LayoutMerchantInformationBinding vMerchantInformation;

  @NonNull
  public final LayoutMerchantNoticeBinding vMerchantNotice;

  private FragmentMerchantBinding(@NonNull NestedScrollView rootView,
      @NonNull GroupPurchaseEntranceView cusGroupPurchaseEntrance, @NonNull ImageView ivService,
      @NonNull AppcompatMapBoxView merchantMapView, @NonNull NestedScrollView nstMerchant,
      @NonNull RestaurantReviewPhotoCardView photoInfoLayout,
      @NonNull RestaurantLimitCardView restaurantLimitCardView,
      @NonNull RestaurantPreferredCardView restaurantPreferredView,
      @NonNull LayoutMerchantBusinessHoursBinding vMerchantBusinessHours,
      @NonNull LayoutMerchantInformationBinding vMerchantInformation,
      @NonNull LayoutMerchantNoticeBinding vMerchantNotice) {
    this.rootView = rootView;
    this.cusGroupPurchaseEntrance = cusGroupPurchaseEntrance;
    this.ivService = ivService;
    this.merchantMapView = merchantMapView;
    this.nstMerchant = nstMerchant;
    this.photoInfoLayout = photoInfoLayout;
    this.restaurantLimitCardView = restaurantLimitCardView;
    this.restaurantPreferredView = restaurantPreferredView;
    this.vMerchantBusinessHours = vMerchantBusinessHours;
    this.vMerchantInformation = vMerchantInformation;
    this.vMerchantNotice = vMerchantNotice;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller is responsible for adding the
    // returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and never attaches; attaching with
    // attachToParent true goes through addView below and so needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMerchantBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Each lookup overwrites id before checking, so whichever check fails first leaves its id
    // behind for the message after the block. Lookups run in field order, so with both iv_service
    // and merchant_map_view missing, only iv_service is reported.
    missingId: {
      id = R.id.cus_group_purchase_entrance;
      GroupPurchaseEntranceView cusGroupPurchaseEntrance = ViewBindings.findChildViewById(rootView, id);
      if (cusGroupPurchaseEntrance == null) {
        break missingId;
      }

      id = R.id.iv_service;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.merchant_map_view;
      AppcompatMapBoxView merchantMapView = ViewBindings.findChildViewById(rootView, id);
      if (merchantMapView == null) {
        break missingId;
      }

      // nstMerchant is not looked up: it is the root itself, so it can never trigger the
      // missing-view error, and a root that is not a NestedScrollView throws ClassCastException
      // here instead.
      NestedScrollView nstMerchant = (NestedScrollView) rootView;

      id = R.id.photo_info_layout;
      RestaurantReviewPhotoCardView photoInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoInfoLayout == null) {
        break missingId;
      }

      id = R.id.restaurant_limit_card_view;
      RestaurantLimitCardView restaurantLimitCardView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantLimitCardView == null) {
        break missingId;
      }

      id = R.id.restaurant_preferred_view;
      RestaurantPreferredCardView restaurantPreferredView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantPreferredView == null) {
        break missingId;
      }

      id = R.id.v_merchant_business_hours;
      // An included layout is fetched as a plain View because only its id is checked here; its own
      // children are resolved by the nested bind call that follows.
      View vMerchantBusinessHours = ViewBindings.findChildViewById(rootView, id);
      if (vMerchantBusinessHours == null) {
        break missingId;
      }
      // The nested bind runs only after the null check passes; any exception it throws leaves this
      // method uncaught and skips the missing-id message below.
      LayoutMerchantBusinessHoursBinding binding_vMerchantBusinessHours = LayoutMerchantBusinessHoursBinding.bind(vMerchantBusinessHours);

      id = R.id.v_merchant_information;
      View vMerchantInformation = ViewBindings.findChildViewById(rootView, id);
      if (vMerchantInformation == null) {
        break missingId;
      }
      LayoutMerchantInformationBinding binding_vMerchantInformation = LayoutMerchantInformationBinding.bind(vMerchantInformation);

      id = R.id.v_merchant_notice;
      View vMerchantNotice = ViewBindings.findChildViewById(rootView, id);
      if (vMerchantNotice == null) {
        break missingId;
      }
      LayoutMerchantNoticeBinding binding_vMerchantNotice = LayoutMerchantNoticeBinding.bind(vMerchantNotice);

      // The root is cast again here for the rootView argument, so rootView and nstMerchant end up
      // referring to the same instance.
      return new FragmentMerchantBinding((NestedScrollView) rootView, cusGroupPurchaseEntrance,
          ivService, merchantMapView, nstMerchant, photoInfoLayout, restaurantLimitCardView,
          restaurantPreferredView, binding_vMerchantBusinessHours, binding_vMerchantInformation,
          binding_vMerchantNotice);
    }
    // Reached only through a break, so id is the first lookup that returned null; for example, a
    // missing photo_info_layout yields a message ending in that resource's package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
