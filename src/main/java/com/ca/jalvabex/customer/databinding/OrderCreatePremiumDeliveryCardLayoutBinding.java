/*
 * Merges the premium delivery card layout into a caller-supplied parent and gathers its five text
 * views: dash price, description, experience, price and title. inflate attaches the children and
 * passes the parent to bind. bind checks the ids in a fixed order and throws on the first one that
 * is missing. Two of the views are the common widgets' AppCompatTextView rather than the platform
 * TextView, and bind's assignments require each found view to have the declared type.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.ca.jalvabex.customer.R;

/**
 * Binding for order_create_premium_delivery_card_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderCreatePremiumDeliveryCardLayoutBinding implements ViewBinding {
  /**
   * Holds the caller's parent rather than a view from the layout, since a merge layout has no root
   * of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView premiumDeliveryDashPriceTv;

  @NonNull
  public final AppCompatTextView premiumDeliveryDescTv;

  @NonNull
  public final TextView premiumDeliveryExperienceTv;

  @NonNull
  public final TextView premiumDeliveryPriceTv;

  @NonNull
  public final AppCompatTextView premiumDeliveryTitleTv;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private OrderCreatePremiumDeliveryCardLayoutBinding(@NonNull View rootView,
      @NonNull TextView premiumDeliveryDashPriceTv, @NonNull AppCompatTextView premiumDeliveryDescTv,
      @NonNull TextView premiumDeliveryExperienceTv, @NonNull TextView premiumDeliveryPriceTv,
      @NonNull AppCompatTextView premiumDeliveryTitleTv) {
    this.rootView = rootView;
    this.premiumDeliveryDashPriceTv = premiumDeliveryDashPriceTv;
    this.premiumDeliveryDescTv = premiumDeliveryDescTv;
    this.premiumDeliveryExperienceTv = premiumDeliveryExperienceTv;
    this.premiumDeliveryPriceTv = premiumDeliveryPriceTv;
    this.premiumDeliveryTitleTv = premiumDeliveryTitleTv;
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
  public static OrderCreatePremiumDeliveryCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time; this check gives a null parent a clear failure
    // before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the children straight to parent, which a merge layout requires.
    inflater.inflate(R.layout.order_create_premium_delivery_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreatePremiumDeliveryCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Example: if premium_delivery_price_tv is missing, the first three lookups succeed, id stays
    // R.id.premium_delivery_price_tv, the break skips the return, and the title lookup never runs.
    missingId: {
      id = R.id.premium_delivery_dash_price_tv;
      TextView premiumDeliveryDashPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (premiumDeliveryDashPriceTv == null) {
        break missingId;
      }

      id = R.id.premium_delivery_desc_tv;
      // The generic lookup result is cast on assignment, so a view with this id that is not the
      // project's AppCompatTextView throws ClassCastException.
      AppCompatTextView premiumDeliveryDescTv = ViewBindings.findChildViewById(rootView, id);
      if (premiumDeliveryDescTv == null) {
        break missingId;
      }

      id = R.id.premium_delivery_experience_tv;
      TextView premiumDeliveryExperienceTv = ViewBindings.findChildViewById(rootView, id);
      if (premiumDeliveryExperienceTv == null) {
        break missingId;
      }

      id = R.id.premium_delivery_price_tv;
      TextView premiumDeliveryPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (premiumDeliveryPriceTv == null) {
        break missingId;
      }

      id = R.id.premium_delivery_title_tv;
      AppCompatTextView premiumDeliveryTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (premiumDeliveryTitleTv == null) {
        break missingId;
      }

      return new OrderCreatePremiumDeliveryCardLayoutBinding(rootView, premiumDeliveryDashPriceTv,
          premiumDeliveryDescTv, premiumDeliveryExperienceTv, premiumDeliveryPriceTv,
          premiumDeliveryTitleTv);
    }
    // Reached only by a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
