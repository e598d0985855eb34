/*
 * Wraps one inflated voucher_item_purchase_history_layout tree so that its eight id-bearing
 * children can be reached through final public fields instead of repeated lookups. Both inflate
 * overloads end in bind. The short overload passes no parent, while the long one inflates against
 * the given parent and adds the result to it afterwards when asked. bind resolves the ids in a
 * fixed order and either builds the binding through the private constructor or throws an exception
 * naming the first missing id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Typed handles for voucher_item_purchase_history_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class VoucherItemPurchaseHistoryLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which narrows the ViewBinding return type to LinearLayout. bind fills
   * it by casting the view it is given, so a root of another class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final GlideImageViewCompat ivVoucherPurchaseHistorySmallPhoto;
  @NonNull
  public final GlideImageViewCompat ivVoucherPurchaseHistoryBigPhoto;
  @NonNull
  public final ConstraintLayout clVoucherPurchaseHistoryName;
  @NonNull
  public final TextView tvVoucherPurchaseHistoryDesc;
  @NonNull
  public final TextView tvVoucherPurchaseHistoryInfo;
  @NonNull
  public final TextView tvVoucherPurchaseHistoryName;
  @NonNull
  public final TextView tvVoucherPurchaseHistoryNumber;
  @NonNull
  public final TextView tvVoucherPurchaseHistoryPrice;
  /**
   * Only bind calls this, and bind has already null-checked every argument, so the constructor
   * just stores the references.
   */
  private VoucherItemPurchaseHistoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GlideImageViewCompat ivVoucherPurchaseHistorySmallPhoto,
      @NonNull GlideImageViewCompat ivVoucherPurchaseHistoryBigPhoto,
      @NonNull ConstraintLayout clVoucherPurchaseHistoryName,
      @NonNull TextView tvVoucherPurchaseHistoryDesc,
      @NonNull TextView tvVoucherPurchaseHistoryInfo,
      @NonNull TextView tvVoucherPurchaseHistoryName,
      @NonNull TextView tvVoucherPurchaseHistoryNumber,
      @NonNull TextView tvVoucherPurchaseHistoryPrice) {
    this.rootView = rootView;
    this.ivVoucherPurchaseHistorySmallPhoto = ivVoucherPurchaseHistorySmallPhoto;
    this.ivVoucherPurchaseHistoryBigPhoto = ivVoucherPurchaseHistoryBigPhoto;
    this.clVoucherPurchaseHistoryName = clVoucherPurchaseHistoryName;
    this.tvVoucherPurchaseHistoryDesc = tvVoucherPurchaseHistoryDesc;
    this.tvVoucherPurchaseHistoryInfo = tvVoucherPurchaseHistoryInfo;
    this.tvVoucherPurchaseHistoryName = tvVoucherPurchaseHistoryName;
    this.tvVoucherPurchaseHistoryNumber = tvVoucherPurchaseHistoryNumber;
    this.tvVoucherPurchaseHistoryPrice = tvVoucherPurchaseHistoryPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherItemPurchaseHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container at inflate time, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherItemPurchaseHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed even when attachToParent is true, because with true LayoutInflater returns
    // parent rather than the new root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.voucher_item_purchase_history_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs a non-null parent; the one-argument
      // overload never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherItemPurchaseHistoryLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // break missingId leaves the block with id still holding the id just tried, so the code after
    // the block knows which lookup failed.
    missingId: {
      id = R.id.iv_voucher_purchase_history_small_photo;
      // findChildViewById is generic, so the assignment casts its result; a view with this id but
      // another class throws ClassCastException instead of counting as missing.
      GlideImageViewCompat ivVoucherPurchaseHistorySmallPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherPurchaseHistorySmallPhoto == null) {
        break missingId;
      }

      id = R.id.iv_voucher_purchase_history_big_photo;
      GlideImageViewCompat ivVoucherPurchaseHistoryBigPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherPurchaseHistoryBigPhoto == null) {
        break missingId;
      }

      id = R.id.cl_voucher_purchase_history_name;
      ConstraintLayout clVoucherPurchaseHistoryName = ViewBindings.findChildViewById(rootView, id);
      if (clVoucherPurchaseHistoryName == null) {
        break missingId;
      }

      id = R.id.tv_voucher_purchase_history_desc;
      TextView tvVoucherPurchaseHistoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPurchaseHistoryDesc == null) {
        break missingId;
      }

      id = R.id.tv_voucher_purchase_history_info;
      TextView tvVoucherPurchaseHistoryInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPurchaseHistoryInfo == null) {
        break missingId;
      }

      id = R.id.tv_voucher_purchase_history_name;
      TextView tvVoucherPurchaseHistoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPurchaseHistoryName == null) {
        break missingId;
      }

      id = R.id.tv_voucher_purchase_history_number;
      TextView tvVoucherPurchaseHistoryNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPurchaseHistoryNumber == null) {
        break missingId;
      }

      id = R.id.tv_voucher_purchase_history_price;
      TextView tvVoucherPurchaseHistoryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPurchaseHistoryPrice == null) {
        break missingId;
      }

      return new VoucherItemPurchaseHistoryLayoutBinding((LinearLayout) rootView,
          ivVoucherPurchaseHistorySmallPhoto, ivVoucherPurchaseHistoryBigPhoto, clVoucherPurchaseHistoryName, tvVoucherPurchaseHistoryDesc, tvVoucherPurchaseHistoryInfo, tvVoucherPurchaseHistoryName, tvVoucherPurchaseHistoryNumber, tvVoucherPurchaseHistoryPrice);
    }
    // Runs only after a break. For example, if both photos are found but the name container is
    // absent, id is R.id.cl_voucher_purchase_history_name and getResourceName puts its full
    // resource name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
