/*
 * Collects the nine child views of an inflated item whose root must be a LinearLayout: a
 * ConstraintLayout, two ImageViews, a GlideImageViewCompat and five TextViews. inflate builds the
 * item, optionally attaches it, and then calls bind. bind fills every field or throws, so callers
 * get either all nine views or an exception. The binding holds only these references and adds no
 * behaviour.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for voucher_item_order_selected_un_purchased_item_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class VoucherItemOrderSelectedUnPurchasedItemLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout; the cast in bind sets it, and getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clVoucherUnPurchasedTopView;

  @NonNull
  public final ImageView ivVoucherUnPurchasedBottomView;

  @NonNull
  public final GlideImageViewCompat ivVoucherUnPurchasedPhoto;

  @NonNull
  public final ImageView ivVoucherUnPurchasedSelector;

  /**
   * Required like the rest: a layout without tv_voucher_dialog_package_one_return makes bind throw
   * at the fifth lookup.
   */
  @NonNull
  public final TextView tvVoucherDialogPackageOneReturn;

  @NonNull
  public final TextView tvVoucherUnPurchasedDesc;

  @NonNull
  public final TextView tvVoucherUnPurchasedDiscount;

  @NonNull
  public final TextView tvVoucherUnPurchasedInfo;

  @NonNull
  public final TextView tvVoucherUnPurchasedPrice;

  private VoucherItemOrderSelectedUnPurchasedItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clVoucherUnPurchasedTopView,
      @NonNull ImageView ivVoucherUnPurchasedBottomView,
      @NonNull GlideImageViewCompat ivVoucherUnPurchasedPhoto,
      @NonNull ImageView ivVoucherUnPurchasedSelector,
      @NonNull TextView tvVoucherDialogPackageOneReturn, @NonNull TextView tvVoucherUnPurchasedDesc,
      @NonNull TextView tvVoucherUnPurchasedDiscount, @NonNull TextView tvVoucherUnPurchasedInfo,
      @NonNull TextView tvVoucherUnPurchasedPrice) {
    this.rootView = rootView;
    this.clVoucherUnPurchasedTopView = clVoucherUnPurchasedTopView;
    this.ivVoucherUnPurchasedBottomView = ivVoucherUnPurchasedBottomView;
    this.ivVoucherUnPurchasedPhoto = ivVoucherUnPurchasedPhoto;
    this.ivVoucherUnPurchasedSelector = ivVoucherUnPurchasedSelector;
    this.tvVoucherDialogPackageOneReturn = tvVoucherDialogPackageOneReturn;
    this.tvVoucherUnPurchasedDesc = tvVoucherUnPurchasedDesc;
    this.tvVoucherUnPurchasedDiscount = tvVoucherUnPurchasedDiscount;
    this.tvVoucherUnPurchasedInfo = tvVoucherUnPurchasedInfo;
    this.tvVoucherUnPurchasedPrice = tvVoucherUnPurchasedPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherItemOrderSelectedUnPurchasedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams and the view
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherItemOrderSelectedUnPurchasedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the inflater returns the
    // item's own root; with true it would return parent, and the LinearLayout cast in bind would
    // apply to the wrong view.
    View root = inflater.inflate(R.layout.voucher_item_order_selected_un_purchased_item_layout,
        parent, false);
    // Requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherItemOrderSelectedUnPurchasedItemLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Nine lookups run in field order, and id keeps the id of the current step so that a break
    // leaves the failing id behind.
    missingId: {
      id = R.id.cl_voucher_un_purchased_top_view;
      ConstraintLayout clVoucherUnPurchasedTopView = ViewBindings.findChildViewById(rootView, id);
      if (clVoucherUnPurchasedTopView == null) {
        break missingId;
      }

      id = R.id.iv_voucher_un_purchased_bottom_view;
      ImageView ivVoucherUnPurchasedBottomView = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherUnPurchasedBottomView == null) {
        break missingId;
      }

      id = R.id.iv_voucher_un_purchased_photo;
      // The generic lookup casts on assignment, so a view with this id of another class throws
      // ClassCastException rather than reaching the missing-view path.
      GlideImageViewCompat ivVoucherUnPurchasedPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherUnPurchasedPhoto == null) {
        break missingId;
      }

      id = R.id.iv_voucher_un_purchased_selector;
      ImageView ivVoucherUnPurchasedSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherUnPurchasedSelector == null) {
        break missingId;
      }

      id = R.id.tv_voucher_dialog_package_one_return;
      TextView tvVoucherDialogPackageOneReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDialogPackageOneReturn == null) {
        break missingId;
      }

      id = R.id.tv_voucher_un_purchased_desc;
      TextView tvVoucherUnPurchasedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherUnPurchasedDesc == null) {
        break missingId;
      }

      id = R.id.tv_voucher_un_purchased_discount;
      TextView tvVoucherUnPurchasedDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherUnPurchasedDiscount == null) {
        break missingId;
      }

      id = R.id.tv_voucher_un_purchased_info;
      TextView tvVoucherUnPurchasedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherUnPurchasedInfo == null) {
        break missingId;
      }

      id = R.id.tv_voucher_un_purchased_price;
      TextView tvVoucherUnPurchasedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherUnPurchasedPrice == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root cast is the last check and
      // throws if the root is not a LinearLayout.
      return new VoucherItemOrderSelectedUnPurchasedItemLayoutBinding((LinearLayout) rootView,
          clVoucherUnPurchasedTopView, ivVoucherUnPurchasedBottomView, ivVoucherUnPurchasedPhoto,
          ivVoucherUnPurchasedSelector, tvVoucherDialogPackageOneReturn, tvVoucherUnPurchasedDesc,
          tvVoucherUnPurchasedDiscount, tvVoucherUnPurchasedInfo, tvVoucherUnPurchasedPrice);
    }
    // For example, if the selector and price views are both absent, the selector lookup fails
    // first, at the fourth step, and only its name, ending in id/iv_voucher_un_purchased_selector,
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
