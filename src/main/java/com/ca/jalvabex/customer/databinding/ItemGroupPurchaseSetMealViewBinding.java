/*
 * Binds the set-meal group-purchase card layout to typed fields for its root and eight named
 * children. inflate builds the tree from the layout resource without attaching it, adds it to the
 * parent only when asked, and hands it to bind. bind looks up each child in a fixed order and
 * stores them all in an immutable binding. If any child is missing, bind stops at the first gap
 * and throws with that view's resource name, so a layout that loses or renames an ID fails at bind
 * time and not on first use.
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

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.GroupPurchaseDiscountTagView;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.GroupPurchaseSnapUpCardView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * 拼团商品卡片 套餐商品
 */
public final class ItemGroupPurchaseSetMealViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; the layout's root is the product container, so bind does no lookup
   * for it.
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
  public final GlideImageView ivImage;

  @NonNull
  public final AppCompatTextView tvDashPrice;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvRealPrice;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemGroupPurchaseSetMealViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProductViewContainer,
      @NonNull GroupPurchaseSnapUpCardView clSnapUpContainer,
      @NonNull GroupPurchaseDiscountTagView cusDiscountTagView, @NonNull ImageView ivIconArrow,
      @NonNull GlideImageView ivImage, @NonNull AppCompatTextView tvDashPrice,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvRealPrice,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clProductViewContainer = clProductViewContainer;
    this.clSnapUpContainer = clSnapUpContainer;
    this.cusDiscountTagView = cusDiscountTagView;
    this.ivIconArrow = ivIconArrow;
    this.ivImage = ivImage;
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
  public static ItemGroupPurchaseSetMealViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupPurchaseSetMealViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent's layout params apply while attachment
    // stays under the attachToParent check below; true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_group_purchase_set_meal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupPurchaseSetMealViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that came back null; if
    // several are missing, the first in this order is the one reported.
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException and
      // not the missing-view error.
      ConstraintLayout clProductViewContainer = (ConstraintLayout) rootView;

      id = R.id.cl_snap_up_container;
      // findChildViewById searches below the root only, so an ID carried by the root view itself
      // is not matched.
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

      id = R.id.iv_image;
      GlideImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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

      // Reached only when every lookup returned non-null, which is what lets each field be
      // declared @NonNull.
      return new ItemGroupPurchaseSetMealViewBinding((ConstraintLayout) rootView,
          clProductViewContainer, clSnapUpContainer, cusDiscountTagView, ivIconArrow, ivImage,
          tvDashPrice, tvDesc, tvRealPrice, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name,
    // so the message shows the layout ID and not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
