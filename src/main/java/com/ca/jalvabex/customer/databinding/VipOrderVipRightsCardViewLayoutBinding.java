/*
 * Binds the vip_order_vip_rights_card_view_layout resource into a caller-supplied container,
 * exposing a GlideImageViewCompat image and three text views. The text views use the common
 * widgets AppCompatTextView type, not the androidx one. inflate attaches the layout to the
 * required parent and binds that parent, so the parent is the holder's root. bind looks up the
 * four views in order and throws on the first missing one, naming its id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class VipOrderVipRightsCardViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivVipRightsTimes;

  @NonNull
  public final AppCompatTextView tvOrderVipRightsDesc;

  @NonNull
  public final AppCompatTextView tvOrderVipRightsDiscount;

  @NonNull
  public final AppCompatTextView tvOrderVipRightsName;

  private VipOrderVipRightsCardViewLayoutBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivVipRightsTimes,
      @NonNull AppCompatTextView tvOrderVipRightsDesc,
      @NonNull AppCompatTextView tvOrderVipRightsDiscount,
      @NonNull AppCompatTextView tvOrderVipRightsName) {
    this.rootView = rootView;
    this.ivVipRightsTimes = ivVipRightsTimes;
    this.tvOrderVipRightsDesc = tvOrderVipRightsDesc;
    this.tvOrderVipRightsDiscount = tvOrderVipRightsDiscount;
    this.tvOrderVipRightsName = tvOrderVipRightsName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipOrderVipRightsCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call adds the inflated contents to the parent; its return value
    // is not needed because binding uses the parent.
    inflater.inflate(R.layout.vip_order_vip_rights_card_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static VipOrderVipRightsCardViewLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so the error can name the missing view.
    int id;
    missingId: {
      // Lookups run image first, then description, discount and name; that order fixes which id
      // appears in the error when several are absent.
      id = R.id.iv_vip_rights_times;
      GlideImageViewCompat ivVipRightsTimes = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRightsTimes == null) {
        break missingId;
      }

      id = R.id.tv_order_vip_rights_desc;
      // The lookup returns the found view as the declared widget type, so an id pointing at a
      // different TextView class fails with ClassCastException rather than the missing-view error.
      AppCompatTextView tvOrderVipRightsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVipRightsDesc == null) {
        break missingId;
      }

      id = R.id.tv_order_vip_rights_discount;
      AppCompatTextView tvOrderVipRightsDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVipRightsDiscount == null) {
        break missingId;
      }

      id = R.id.tv_order_vip_rights_name;
      AppCompatTextView tvOrderVipRightsName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVipRightsName == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so each public field refers to a live view
      // inside rootView.
      return new VipOrderVipRightsCardViewLayoutBinding(rootView, ivVipRightsTimes,
          tvOrderVipRightsDesc, tvOrderVipRightsDiscount, tvOrderVipRightsName);
    }
    // For example, if only tv_order_vip_rights_discount is missing, the first two lookups pass, id
    // then holds that discount id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
