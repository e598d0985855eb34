/*
 * Binds the restaurant information layout into typed fields: eight AppCompatTextView children and
 * one Barrier, each found by id. inflate adds the layout's views straight into the given parent
 * and then calls bind on that parent, so the parent becomes the binding root instead of a new
 * top-level view. bind is the only place children are located. The constructor stores what bind
 * found, and getRoot returns the view that was searched.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantInformationViewBinding implements ViewBinding {
  /**
   * The view the children were looked up in. When the binding comes from inflate, this is the
   * caller's parent rather than a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView restaurantItemDeliveryCharge;

  @NonNull
  public final AppCompatTextView restaurantItemDeliveryTime;

  /**
   * This is a ConstraintLayout Barrier, so it positions sibling views instead of showing text.
   * bind still fails if it is absent.
   */
  @NonNull
  public final Barrier restaurantItemGroup;

  @NonNull
  public final AppCompatTextView restaurantItemIntro;

  @NonNull
  public final AppCompatTextView restaurantItemLandingCharges;

  @NonNull
  public final AppCompatTextView restaurantItemMark;

  @NonNull
  public final AppCompatTextView restaurantItemMonthlySale;

  @NonNull
  public final AppCompatTextView restaurantItemPerCapita;

  @NonNull
  public final AppCompatTextView restaurantItemShippingTypeLabel;

  /**
   * Private, so instances only come from bind, which passes each argument only after its lookup
   * returned non-null.
   */
  private RestaurantInformationViewBinding(@NonNull View rootView,
      @NonNull AppCompatTextView restaurantItemDeliveryCharge,
      @NonNull AppCompatTextView restaurantItemDeliveryTime, @NonNull Barrier restaurantItemGroup,
      @NonNull AppCompatTextView restaurantItemIntro,
      @NonNull AppCompatTextView restaurantItemLandingCharges,
      @NonNull AppCompatTextView restaurantItemMark,
      @NonNull AppCompatTextView restaurantItemMonthlySale,
      @NonNull AppCompatTextView restaurantItemPerCapita,
      @NonNull AppCompatTextView restaurantItemShippingTypeLabel) {
    this.rootView = rootView;
    this.restaurantItemDeliveryCharge = restaurantItemDeliveryCharge;
    this.restaurantItemDeliveryTime = restaurantItemDeliveryTime;
    this.restaurantItemGroup = restaurantItemGroup;
    this.restaurantItemIntro = restaurantItemIntro;
    this.restaurantItemLandingCharges = restaurantItemLandingCharges;
    this.restaurantItemMark = restaurantItemMark;
    this.restaurantItemMonthlySale = restaurantItemMonthlySale;
    this.restaurantItemPerCapita = restaurantItemPerCapita;
    this.restaurantItemShippingTypeLabel = restaurantItemShippingTypeLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is rejected here, with
    // its name as the message, before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent. That is
    // why the next call binds parent itself and why this method offers no attachToParent choice.
    inflater.inflate(R.layout.restaurant_information_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantInformationViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. A break therefore leaves id naming the first
    // missing view, and the later lookups are never tried.
    missingId: {
      id = R.id.restaurant_item_delivery_charge;
      // findChildViewById searches beneath rootView and gives null when no view has this id, which
      // sends control to the error path.
      AppCompatTextView restaurantItemDeliveryCharge = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemDeliveryCharge == null) {
        break missingId;
      }

      id = R.id.restaurant_item_delivery_time;
      AppCompatTextView restaurantItemDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemDeliveryTime == null) {
        break missingId;
      }

      id = R.id.restaurant_item_group;
      Barrier restaurantItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemGroup == null) {
        break missingId;
      }

      id = R.id.restaurant_item_intro;
      AppCompatTextView restaurantItemIntro = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemIntro == null) {
        break missingId;
      }

      id = R.id.restaurant_item_landing_charges;
      AppCompatTextView restaurantItemLandingCharges = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemLandingCharges == null) {
        break missingId;
      }

      id = R.id.restaurant_item_mark;
      AppCompatTextView restaurantItemMark = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemMark == null) {
        break missingId;
      }

      id = R.id.restaurant_item_monthly_sale;
      AppCompatTextView restaurantItemMonthlySale = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemMonthlySale == null) {
        break missingId;
      }

      id = R.id.restaurant_item_per_capita;
      AppCompatTextView restaurantItemPerCapita = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemPerCapita == null) {
        break missingId;
      }

      id = R.id.restaurant_item_shipping_type_label;
      AppCompatTextView restaurantItemShippingTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (restaurantItemShippingTypeLabel == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new RestaurantInformationViewBinding(rootView, restaurantItemDeliveryCharge,
          restaurantItemDeliveryTime, restaurantItemGroup, restaurantItemIntro,
          restaurantItemLandingCharges, restaurantItemMark, restaurantItemMonthlySale,
          restaurantItemPerCapita, restaurantItemShippingTypeLabel);
    }
    // Example: if restaurant_item_intro is absent, id still holds R.id.restaurant_item_intro.
    // getResourceName then returns its package-qualified name ending in id/restaurant_item_intro,
    // and that name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
