/*
 * Binds the voucher group-purchase card layout to typed fields for its root and seven named
 * children. It follows the same inflate-then-bind path as the set-meal card but has no product
 * image field, so this layout need not contain iv_image. inflate creates the tree unattached and
 * adds it to the parent only when asked. bind then resolves every child in a fixed order and
 * throws, naming the first missing ID.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.GroupPurchaseDiscountTagView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.GroupPurchaseSnapUpCardView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * 拼团商品卡片 代金券商品
 */
public final class ItemGroupPurchaseVoucherViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same reference as rootView, because the root of this layout is the product container itself.
   */
  @NonNull
  public final ConstraintLayout clProductViewContainer;

  @NonNull
  public final GroupPurchaseSnapUpCardView clSnapUpContainer;

  @NonNull
  public final GroupPurchaseDiscountTagView cusDiscountTagView;

  @NonNull
  public final ImageView ivIconArrow;

  @NonNull
  public final AppCompatTextView tvDashPrice;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvRealPrice;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemGroupPurchaseVoucherViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProductViewContainer,
      @NonNull GroupPurchaseSnapUpCardView clSnapUpContainer,
      @NonNull GroupPurchaseDiscountTagView cusDiscountTagView, @NonNull ImageView ivIconArrow,
      @NonNull AppCompatTextView tvDashPrice, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvRealPrice, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clProductViewContainer = clProductViewContainer;
    this.clSnapUpContainer = clSnapUpContainer;
    this.cusDiscountTagView = cusDiscountTagView;
    this.ivIconArrow = ivIconArrow;
    this.tvDashPrice = tvDashPrice;
    this.tvDesc = tvDesc;
    this.tvRealPrice = tvRealPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupPurchaseVoucherViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupPurchaseVoucherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies its layout params while attach stays false; attachment happens only
    // in the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_group_purchase_voucher_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupPurchaseVoucherViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // Each assignment to id comes before its lookup, so on a break id names the view that returned
    // null; views found earlier are dropped along with the block's locals.
    missingId: {
      // This cast comes before the lookups, so a root of another type fails with
      // ClassCastException before any missing-ID check.
      ConstraintLayout clProductViewContainer = (ConstraintLayout) rootView;

      id = R.id.cl_snap_up_container;
      // The declared type is checked on assignment, so a view with this ID but a different class
      // throws ClassCastException here, not the missing-view error.
      GroupPurchaseSnapUpCardView clSnapUpContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSnapUpContainer == null) {
        break missingId;
      }

      id = R.id.cus_discount_tag_view;
      GroupPurchaseDiscountTagView cusDiscountTagView = ViewBindings.findChildViewById(rootView, id);
      if (cusDiscountTagView == null) {
        break missingId;
      }

      id = R.id.iv_icon_arrow;
      ImageView ivIconArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivIconArrow == null) {
        break missingId;
      }

      id = R.id.tv_dash_price;
      AppCompatTextView tvDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      AppCompatTextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so no field of the binding can be
      // null.
      return new ItemGroupPurchaseVoucherViewBinding((ConstraintLayout) rootView,
          clProductViewContainer, clSnapUpContainer, cusDiscountTagView, ivIconArrow, tvDashPrice,
          tvDesc, tvRealPrice, tvTitle);
    }
    // Converts the numeric ID to its resource name so the NullPointerException message shows the
    // layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
