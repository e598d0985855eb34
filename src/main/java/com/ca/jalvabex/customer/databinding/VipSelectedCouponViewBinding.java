/*
 * Binds the vip_selected_coupon_view resource into a caller-supplied container, exposing an
 * ImageView arrow and two androidx AppCompatTextView labels. inflate attaches the layout to the
 * required parent and then binds the parent, so the parent is the holder's root. bind looks up the
 * arrow, discount price and title in that order. If any one is absent it throws with that id's
 * resource name.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class VipSelectedCouponViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvDiscountPrice;

  @NonNull
  public final AppCompatTextView tvTitle;

  private VipSelectedCouponViewBinding(@NonNull View rootView, @NonNull ImageView ivArrow,
      @NonNull AppCompatTextView tvDiscountPrice, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipSelectedCouponViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is added to the parent by this call itself; the parent then serves as the root
    // passed to bind.
    inflater.inflate(R.layout.vip_selected_coupon_view, parent);
    return bind(parent);
  }

  @NonNull
  public static VipSelectedCouponViewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so the error can name the missing view.
    int id;
    missingId: {
      // The arrow is checked first, so a missing arrow is reported even when both text views are
      // also missing.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      AppCompatTextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a view found through the parent's existing
      // children is accepted just as one from this layout.
      return new VipSelectedCouponViewBinding(rootView, ivArrow, tvDiscountPrice, tvTitle);
    }
    // The message carries the resource name of the first failed lookup, for example one ending in
    // id/tv_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
