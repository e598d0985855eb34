/*
 * Exposes the discount detail dialog layout's root and its eighteen child views as final, non-null
 * references. Both inflate overloads create the layout without attaching it, optionally add it to
 * a parent, and then pass the new root to bind. bind looks up each child ID beneath the root in a
 * fixed order and throws on the first one missing, naming its resource. Only after all are found
 * does it cast the root to ConstraintLayout and call the private constructor, so code holding an
 * instance can rely on every field being set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.widget.MaxHeightNestedScrollView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class MiniShopCartDiscountDetailDialogFragmentLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts its argument to that class. A layout whose root
   * is another class would make that cast throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final MaxHeightNestedScrollView discountDetailPanel;

  @NonNull
  public final RecyclerView discountItemsRv;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView finalTotalAmountTv;

  @NonNull
  public final ConstraintLayout finalTotalLayout;

  @NonNull
  public final AppCompatTextView finalTotalTitleTv;

  @NonNull
  public final AppCompatTextView footerTv;

  @NonNull
  public final AppCompatTextView savingsAmountTv;

  @NonNull
  public final AppCompatImageView savingsArrowIv;

  @NonNull
  public final ConstraintLayout savingsHeader;

  @NonNull
  public final AppCompatTextView savingsTitleTv;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final AppCompatTextView subtotalAmountTv;

  @NonNull
  public final ConstraintLayout subtotalHeader;

  @NonNull
  public final AppCompatTextView subtotalTitleTv;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Private, so instances come only from bind, which has checked each view for null first.
   */
  private MiniShopCartDiscountDetailDialogFragmentLayoutBinding(
      @NonNull ConstraintLayout rootView, @NonNull View backgroundView,
      @NonNull AppCompatImageView closeIv,
      @NonNull MaxHeightNestedScrollView discountDetailPanel, @NonNull RecyclerView discountItemsRv,
      @NonNull View dividerView, @NonNull AppCompatTextView finalTotalAmountTv,
      @NonNull ConstraintLayout finalTotalLayout, @NonNull AppCompatTextView finalTotalTitleTv,
      @NonNull AppCompatTextView footerTv, @NonNull AppCompatTextView savingsAmountTv,
      @NonNull AppCompatImageView savingsArrowIv, @NonNull ConstraintLayout savingsHeader,
      @NonNull AppCompatTextView savingsTitleTv, @NonNull Space spaceBottom,
      @NonNull AppCompatTextView subtotalAmountTv, @NonNull ConstraintLayout subtotalHeader,
      @NonNull AppCompatTextView subtotalTitleTv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.closeIv = closeIv;
    this.discountDetailPanel = discountDetailPanel;
    this.discountItemsRv = discountItemsRv;
    this.dividerView = dividerView;
    this.finalTotalAmountTv = finalTotalAmountTv;
    this.finalTotalLayout = finalTotalLayout;
    this.finalTotalTitleTv = finalTotalTitleTv;
    this.footerTv = footerTv;
    this.savingsAmountTv = savingsAmountTv;
    this.savingsArrowIv = savingsArrowIv;
    this.savingsHeader = savingsHeader;
    this.savingsTitleTv = savingsTitleTv;
    this.spaceBottom = spaceBottom;
    this.subtotalAmountTv = subtotalAmountTv;
    this.subtotalHeader = subtotalHeader;
    this.subtotalTitleTv = subtotalTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniShopCartDiscountDetailDialogFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached. The caller must
    // place getRoot() in a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniShopCartDiscountDetailDialogFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent. The attach step is left to the check below.
    View root = inflater.inflate(R.layout.mini_shop_cart_discount_detail_dialog_fragment_layout, parent, false);
    // Attaching is done by addView, so attachToParent true needs a non-null parent; a null parent
    // here ends in NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniShopCartDiscountDetailDialogFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception below can name the first missing view.
    int id;
    // A null lookup breaks out of this block straight to the exception code, so the return inside
    // is the only successful exit. The eighteen IDs are tried in field order, so if close_iv and
    // title_tv are both absent, only close_iv is reported.
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.close_iv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.discount_detail_panel;
      // The assignment casts the generic lookup result. A view with this ID that is not a
      // MaxHeightNestedScrollView therefore throws ClassCastException rather than the missing-view
      // message.
      MaxHeightNestedScrollView discountDetailPanel = ViewBindings.findChildViewById(rootView, id);
      if (discountDetailPanel == null) {
        break missingId;
      }

      id = R.id.discount_items_rv;
      RecyclerView discountItemsRv = ViewBindings.findChildViewById(rootView, id);
      if (discountItemsRv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.final_total_amount_tv;
      AppCompatTextView finalTotalAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (finalTotalAmountTv == null) {
        break missingId;
      }

      id = R.id.final_total_layout;
      ConstraintLayout finalTotalLayout = ViewBindings.findChildViewById(rootView, id);
      if (finalTotalLayout == null) {
        break missingId;
      }

      id = R.id.final_total_title_tv;
      AppCompatTextView finalTotalTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (finalTotalTitleTv == null) {
        break missingId;
      }

      id = R.id.footer_tv;
      AppCompatTextView footerTv = ViewBindings.findChildViewById(rootView, id);
      if (footerTv == null) {
        break missingId;
      }

      id = R.id.savings_amount_tv;
      AppCompatTextView savingsAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (savingsAmountTv == null) {
        break missingId;
      }

      id = R.id.savings_arrow_iv;
      AppCompatImageView savingsArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (savingsArrowIv == null) {
        break missingId;
      }

      id = R.id.savings_header;
      ConstraintLayout savingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (savingsHeader == null) {
        break missingId;
      }

      id = R.id.savings_title_tv;
      AppCompatTextView savingsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (savingsTitleTv == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.subtotal_amount_tv;
      AppCompatTextView subtotalAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (subtotalAmountTv == null) {
        break missingId;
      }

      id = R.id.subtotal_header;
      ConstraintLayout subtotalHeader = ViewBindings.findChildViewById(rootView, id);
      if (subtotalHeader == null) {
        break missingId;
      }

      id = R.id.subtotal_title_tv;
      AppCompatTextView subtotalTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtotalTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a missing child is reported before a
      // wrong root class is.
      return new MiniShopCartDiscountDetailDialogFragmentLayoutBinding((ConstraintLayout) rootView,
          backgroundView, closeIv, discountDetailPanel, discountItemsRv, dividerView,
          finalTotalAmountTv, finalTotalLayout, finalTotalTitleTv, footerTv, savingsAmountTv,
          savingsArrowIv, savingsHeader, savingsTitleTv, spaceBottom, subtotalAmountTv,
          subtotalHeader, subtotalTitleTv, titleTv);
    }
    // Example: with footer_tv absent, id still holds R.id.footer_tv when the block is left.
    // getResourceName gives a name of the form package:id/footer_tv, and that name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
