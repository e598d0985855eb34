/*
 * Holds typed references to the twelve child views of an inflated list item whose root must be a
 * LinearLayout. The twelve are two ConstraintLayouts, two ImageViews, a GlideImageViewCompat, a
 * VoucherExpirationDateTextView and six TextViews. inflate builds the hierarchy, optionally adds
 * it to a parent, and delegates to bind. bind is also the entry point for a view inflated
 * elsewhere.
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
 * Typed handles for voucher_item_list_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class VoucherItemListLayoutBinding implements ViewBinding {
  /**
   * Kept with its concrete type so that getRoot can return LinearLayout without a cast at call
   * sites.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view group rather than a leaf; its own children are not bound by this class and must be
   * looked up through it.
   */
  @NonNull
  public final ConstraintLayout clVoucherListRule;

  @NonNull
  public final ConstraintLayout clVoucherTopViewTag;

  @NonNull
  public final ImageView ivVoucherListArrow;

  @NonNull
  public final ImageView ivVoucherListBottomView;

  @NonNull
  public final GlideImageViewCompat ivVoucherListPhoto;

  /**
   * Declared with the custom class, so the view carrying this id in the layout must be that class
   * or a subclass.
   */
  @NonNull
  public final VoucherExpirationDateTextView tvVoucherListDesc;

  @NonNull
  public final TextView tvVoucherListDiscount;

  @NonNull
  public final TextView tvVoucherListInfo;

  @NonNull
  public final TextView tvVoucherListPrice;

  @NonNull
  public final TextView tvVoucherListRuleMore;

  @NonNull
  public final TextView tvVoucherListTag;

  @NonNull
  public final TextView tvVoucherListToUse;

  private VoucherItemListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clVoucherListRule, @NonNull ConstraintLayout clVoucherTopViewTag,
      @NonNull ImageView ivVoucherListArrow, @NonNull ImageView ivVoucherListBottomView,
      @NonNull GlideImageViewCompat ivVoucherListPhoto,
      @NonNull VoucherExpirationDateTextView tvVoucherListDesc,
      @NonNull TextView tvVoucherListDiscount, @NonNull TextView tvVoucherListInfo,
      @NonNull TextView tvVoucherListPrice, @NonNull TextView tvVoucherListRuleMore,
      @NonNull TextView tvVoucherListTag, @NonNull TextView tvVoucherListToUse) {
    this.rootView = rootView;
    this.clVoucherListRule = clVoucherListRule;
    this.clVoucherTopViewTag = clVoucherTopViewTag;
    this.ivVoucherListArrow = ivVoucherListArrow;
    this.ivVoucherListBottomView = ivVoucherListBottomView;
    this.ivVoucherListPhoto = ivVoucherListPhoto;
    this.tvVoucherListDesc = tvVoucherListDesc;
    this.tvVoucherListDiscount = tvVoucherListDiscount;
    this.tvVoucherListInfo = tvVoucherListInfo;
    this.tvVoucherListPrice = tvVoucherListPrice;
    this.tvVoucherListRuleMore = tvVoucherListRuleMore;
    this.tvVoucherListTag = tvVoucherListTag;
    this.tvVoucherListToUse = tvVoucherListToUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherItemListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent: no parent LayoutParams are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherItemListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's LayoutParams without attaching;
    // with true it would return parent instead of the item root, and bind would then cast the
    // wrong view.
    View root = inflater.inflate(R.layout.voucher_item_list_layout, parent, false);
    // A null parent with attachToParent true fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherItemListLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Twelve lookups follow in field order, and the cast of the root happens only after all of
    // them succeed.
    missingId: {
      id = R.id.cl_voucher_list_rule;
      ConstraintLayout clVoucherListRule = ViewBindings.findChildViewById(rootView, id);
      if (clVoucherListRule == null) {
        break missingId;
      }

      id = R.id.cl_voucher_top_view_tag;
      ConstraintLayout clVoucherTopViewTag = ViewBindings.findChildViewById(rootView, id);
      if (clVoucherTopViewTag == null) {
        break missingId;
      }

      id = R.id.iv_voucher_list_arrow;
      ImageView ivVoucherListArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherListArrow == null) {
        break missingId;
      }

      id = R.id.iv_voucher_list_bottom_view;
      ImageView ivVoucherListBottomView = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherListBottomView == null) {
        break missingId;
      }

      id = R.id.iv_voucher_list_photo;
      // The generic lookup casts on assignment, so a view with this id of another class raises
      // ClassCastException, not the missing-view error below.
      GlideImageViewCompat ivVoucherListPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherListPhoto == null) {
        break missingId;
      }

      id = R.id.tv_voucher_list_desc;
      // The same rule applies to the custom text view: the assignment fails if the view found
      // under this id is not a VoucherExpirationDateTextView.
      VoucherExpirationDateTextView tvVoucherListDesc = ViewBindings.findChildViewById(rootView,
          id);
      if (tvVoucherListDesc == null) {
        break missingId;
      }

      id = R.id.tv_voucher_list_discount;
      TextView tvVoucherListDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherListDiscount == null) {
        break missingId;
      }

      id = R.id.tv_voucher_list_info;
      TextView tvVoucherListInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherListInfo == null) {
        break missingId;
      }

      id = R.id.tv_voucher_list_price;
      TextView tvVoucherListPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherListPrice == null) {
        break missingId;
      }

      id = R.id.tv_voucher_list_rule_more;
      TextView tvVoucherListRuleMore = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherListRuleMore == null) {
        break missingId;
      }

      id = R.id.tv_voucher_list_tag;
      TextView tvVoucherListTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherListTag == null) {
        break missingId;
      }

      id = R.id.tv_voucher_list_to_use;
      TextView tvVoucherListToUse = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherListToUse == null) {
        break missingId;
      }

      // Reached once all twelve children are non-null; the LinearLayout cast can still throw if
      // the root is of another class.
      return new VoucherItemListLayoutBinding((LinearLayout) rootView, clVoucherListRule,
          clVoucherTopViewTag, ivVoucherListArrow, ivVoucherListBottomView, ivVoucherListPhoto,
          tvVoucherListDesc, tvVoucherListDiscount, tvVoucherListInfo, tvVoucherListPrice,
          tvVoucherListRuleMore, tvVoucherListTag, tvVoucherListToUse);
    }
    // For example, if only tv_voucher_list_to_use is missing, the eleven earlier lookups pass, id
    // holds that last id, and the message ends with id/tv_voucher_list_to_use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
