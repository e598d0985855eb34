/*
 * Binds the top-up dialog layout, whose root is a SwipeDownDismissOverlay, to ten final, non-null
 * child references. The inflate overloads inflate the layout unattached, add it to a parent on
 * request, and hand the new root to bind; bind can also run on a view that is already inflated.
 * bind looks up each child ID beneath the root in field order and throws on the first missing one,
 * naming its resource. Only after all are found does it cast the root and call the private
 * constructor.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.recyclerview.MaxHeightRecyclerView;
import ca.jalvabex.common.widgets.SwipeDownDismissOverlay;

import com.ca.jalvabex.android.restaurant.detail.view.widgets.MiniShopDiscountVipView;
import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class MiniShopCartTopUpDialogFragmentLayoutBinding implements ViewBinding {
  /**
   * Typed as SwipeDownDismissOverlay because bind casts its argument to that class. A root of a
   * different class makes that cast throw ClassCastException.
   */
  @NonNull
  private final SwipeDownDismissOverlay rootView;

  @NonNull
  public final ConstraintLayout backgroundView;

  @NonNull
  public final MaxHeightRecyclerView rvTopUpGoodsList;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final AppCompatTextView tvTopUpDiscount;

  @NonNull
  public final AppCompatTextView tvTopUpSelectedNumber;

  @NonNull
  public final AppCompatImageView tvTopUpTitleIcon;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final ConstraintLayout vTopUpHeader;

  @NonNull
  public final Space vTopUpTopView;

  @NonNull
  public final MiniShopDiscountVipView vTopUpVip;

  /**
   * Private, so every instance passes through bind's null checks.
   */
  private MiniShopCartTopUpDialogFragmentLayoutBinding(@NonNull SwipeDownDismissOverlay rootView,
      @NonNull ConstraintLayout backgroundView,
      @NonNull MaxHeightRecyclerView rvTopUpGoodsList, @NonNull Space spaceBottom,
      @NonNull AppCompatTextView tvTopUpDiscount,
      @NonNull AppCompatTextView tvTopUpSelectedNumber,
      @NonNull AppCompatImageView tvTopUpTitleIcon, @NonNull View vBottomLine,
      @NonNull ConstraintLayout vTopUpHeader, @NonNull Space vTopUpTopView,
      @NonNull MiniShopDiscountVipView vTopUpVip) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.rvTopUpGoodsList = rvTopUpGoodsList;
    this.spaceBottom = spaceBottom;
    this.tvTopUpDiscount = tvTopUpDiscount;
    this.tvTopUpSelectedNumber = tvTopUpSelectedNumber;
    this.tvTopUpTitleIcon = tvTopUpTitleIcon;
    this.vBottomLine = vBottomLine;
    this.vTopUpHeader = vTopUpHeader;
    this.vTopUpTopView = vTopUpTopView;
    this.vTopUpVip = vTopUpVip;
  }

  @Override
  @NonNull
  public SwipeDownDismissOverlay getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniShopCartTopUpDialogFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given parent layout params nor attached, so the caller
    // adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniShopCartTopUpDialogFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The attach step is handled
    // just below.
    View root = inflater.inflate(R.layout.mini_shop_cart_top_up_dialog_fragment_layout, parent, false);
    // Needs a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniShopCartTopUpDialogFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception below can name the first missing view.
    int id;
    // Any null lookup breaks out to the exception code after the block, and the return inside is
    // the only successful exit. When several views are absent, only the first in this order is
    // named.
    missingId: {
      id = R.id.background_view;
      ConstraintLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.rv_top_up_goods_list;
      // The assignment casts the generic result, so a view with this ID that is not a
      // MaxHeightRecyclerView throws ClassCastException rather than the missing-view message. The
      // same holds for vTopUpVip below.
      MaxHeightRecyclerView rvTopUpGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (rvTopUpGoodsList == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_top_up_discount;
      AppCompatTextView tvTopUpDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUpDiscount == null) {
        break missingId;
      }

      id = R.id.tv_top_up_selected_number;
      AppCompatTextView tvTopUpSelectedNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUpSelectedNumber == null) {
        break missingId;
      }

      id = R.id.tv_top_up_title_icon;
      AppCompatImageView tvTopUpTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUpTitleIcon == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.v_top_up_header;
      ConstraintLayout vTopUpHeader = ViewBindings.findChildViewById(rootView, id);
      if (vTopUpHeader == null) {
        break missingId;
      }

      id = R.id.v_top_up_top_view;
      Space vTopUpTopView = ViewBindings.findChildViewById(rootView, id);
      if (vTopUpTopView == null) {
        break missingId;
      }

      id = R.id.v_top_up_vip;
      MiniShopDiscountVipView vTopUpVip = ViewBindings.findChildViewById(rootView, id);
      if (vTopUpVip == null) {
        break missingId;
      }

      // The cast runs only after all ten children are found, so a missing child is always reported
      // ahead of a wrong root class.
      return new MiniShopCartTopUpDialogFragmentLayoutBinding((SwipeDownDismissOverlay) rootView,
          backgroundView, rvTopUpGoodsList, spaceBottom, tvTopUpDiscount, tvTopUpSelectedNumber,
          tvTopUpTitleIcon, vBottomLine, vTopUpHeader, vTopUpTopView, vTopUpVip);
    }
    // Example: with v_top_up_vip absent, the last lookup breaks out with id set to
    // R.id.v_top_up_vip. The message then ends with a name of the form package:id/v_top_up_vip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
