/*
 * Binds one voucher_item_voucher_dialog_coupon_layout tree. inflate creates the views and hands
 * the new root to bind, while bind can also wrap a tree that was inflated elsewhere. bind looks up
 * eight children by id in declaration order and passes them, with the root, to the private
 * constructor, which stores them in final fields. Any missing id ends the lookup with an exception
 * naming it. The instance keeps no other state, so each call to bind produces a fresh wrapper over
 * the same views.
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
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets.VoucherExpirationDateTextView;

/**
 * Typed handles for voucher_item_voucher_dialog_coupon_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class VoucherItemVoucherDialogCouponLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; the getRoot override returns that
   * narrower type to callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clVoucherDialogCouponTopView;

  @NonNull
  public final ImageView ivVoucherDialogCouponBottomView;

  @NonNull
  public final GlideImageViewCompat ivVoucherDialogCouponPhoto;

  /**
   * Declared with the custom VoucherExpirationDateTextView class, so bind requires that class or a
   * subclass under tv_voucher_dialog_coupon_desc; a plain TextView with that id fails the cast in
   * bind.
   */
  @NonNull
  public final VoucherExpirationDateTextView tvVoucherDialogCouponDesc;

  @NonNull
  public final TextView tvVoucherDialogCouponDiscount;

  @NonNull
  public final TextView tvVoucherDialogCouponInfo;

  @NonNull
  public final TextView tvVoucherDialogCouponPrice;

  @NonNull
  public final TextView tvVoucherDialogCouponTag;

  /**
   * Reachable only from bind, after every argument has been checked for null.
   */
  private VoucherItemVoucherDialogCouponLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clVoucherDialogCouponTopView,
      @NonNull ImageView ivVoucherDialogCouponBottomView,
      @NonNull GlideImageViewCompat ivVoucherDialogCouponPhoto,
      @NonNull VoucherExpirationDateTextView tvVoucherDialogCouponDesc,
      @NonNull TextView tvVoucherDialogCouponDiscount, @NonNull TextView tvVoucherDialogCouponInfo,
      @NonNull TextView tvVoucherDialogCouponPrice, @NonNull TextView tvVoucherDialogCouponTag) {
    this.rootView = rootView;
    this.clVoucherDialogCouponTopView = clVoucherDialogCouponTopView;
    this.ivVoucherDialogCouponBottomView = ivVoucherDialogCouponBottomView;
    this.ivVoucherDialogCouponPhoto = ivVoucherDialogCouponPhoto;
    this.tvVoucherDialogCouponDesc = tvVoucherDialogCouponDesc;
    this.tvVoucherDialogCouponDiscount = tvVoucherDialogCouponDiscount;
    this.tvVoucherDialogCouponInfo = tvVoucherDialogCouponInfo;
    this.tvVoucherDialogCouponPrice = tvVoucherDialogCouponPrice;
    this.tvVoucherDialogCouponTag = tvVoucherDialogCouponTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherItemVoucherDialogCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching, so the root gets no
    // layout params from a container at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherItemVoucherDialogCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, because attaching would make it return parent instead of
    // the inflated root. Attaching, if wanted, is done by hand below so that bind receives the
    // root itself.
    View root = inflater.inflate(R.layout.voucher_item_voucher_dialog_coupon_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherItemVoucherDialogCouponLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Labelled block: each failed lookup breaks out with id set to the id that was not found,
    // skipping the return at the end.
    missingId: {
      id = R.id.cl_voucher_dialog_coupon_top_view;
      ConstraintLayout clVoucherDialogCouponTopView = ViewBindings.findChildViewById(rootView, id);
      if (clVoucherDialogCouponTopView == null) {
        break missingId;
      }

      id = R.id.iv_voucher_dialog_coupon_bottom_view;
      ImageView ivVoucherDialogCouponBottomView = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherDialogCouponBottomView == null) {
        break missingId;
      }

      id = R.id.iv_voucher_dialog_coupon_photo;
      // The generic result is cast to GlideImageViewCompat on assignment, so a view of a
      // mismatched class under this id throws ClassCastException rather than reaching the
      // missing-id path.
      GlideImageViewCompat ivVoucherDialogCouponPhoto = ViewBindings.findChildViewById(rootView,
          id);
      if (ivVoucherDialogCouponPhoto == null) {
        break missingId;
      }

      id = R.id.tv_voucher_dialog_coupon_desc;
      VoucherExpirationDateTextView tvVoucherDialogCouponDesc = ViewBindings.findChildViewById(rootView,
          id);
      if (tvVoucherDialogCouponDesc == null) {
        break missingId;
      }

      id = R.id.tv_voucher_dialog_coupon_discount;
      TextView tvVoucherDialogCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDialogCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tv_voucher_dialog_coupon_info;
      TextView tvVoucherDialogCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDialogCouponInfo == null) {
        break missingId;
      }

      id = R.id.tv_voucher_dialog_coupon_price;
      TextView tvVoucherDialogCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDialogCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_voucher_dialog_coupon_tag;
      TextView tvVoucherDialogCouponTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDialogCouponTag == null) {
        break missingId;
      }

      return new VoucherItemVoucherDialogCouponLayoutBinding((LinearLayout) rootView,
          clVoucherDialogCouponTopView, ivVoucherDialogCouponBottomView, ivVoucherDialogCouponPhoto,
          tvVoucherDialogCouponDesc, tvVoucherDialogCouponDiscount, tvVoucherDialogCouponInfo,
          tvVoucherDialogCouponPrice, tvVoucherDialogCouponTag);
    }
    // Runs only after a break. For example, if the top view and bottom view exist but the photo
    // does not, id is R.id.iv_voucher_dialog_coupon_photo and that resource name is reported in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
