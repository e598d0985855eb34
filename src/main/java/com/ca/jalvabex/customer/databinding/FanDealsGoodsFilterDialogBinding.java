/*
 * Binds the views of a filter dialog whose root is a ConstraintLayout. It holds a top and bottom
 * area, a category list, and a button row with reset and confirm texts. Both inflate overloads
 * inflate detached and optionally add the root to parent, then pass the root to bind. bind looks
 * up each child in turn and returns a binding only when all six are found; otherwise it throws
 * with the missing ID's resource name.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.recyclerview.MaxHeightRecyclerView;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class FanDealsGoodsFilterDialogBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it. A layout with a different root
   * type fails in bind with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so it can only be used through View methods without a cast.
   */
  @NonNull
  public final View dialogBottomView;

  @NonNull
  public final ConstraintLayout dialogTopView;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final MaxHeightRecyclerView rvCategory;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvReset;

  private FanDealsGoodsFilterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dialogBottomView, @NonNull ConstraintLayout dialogTopView,
      @NonNull LinearLayout llBtn, @NonNull MaxHeightRecyclerView rvCategory,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvReset) {
    this.rootView = rootView;
    this.dialogBottomView = dialogBottomView;
    this.dialogTopView = dialogTopView;
    this.llBtn = llBtn;
    this.rvCategory = rvCategory;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FanDealsGoodsFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached dialog view with no parent layout params, for callers that attach it
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FanDealsGoodsFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to the check below, so the root is added only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fan_deals_goods_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FanDealsGoodsFilterDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical ID order and stop at the first one that returns null. id then
    // identifies that view.
    missingId: {
      id = R.id.dialog_bottom_view;
      View dialogBottomView = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomView == null) {
        break missingId;
      }

      id = R.id.dialog_top_view;
      ConstraintLayout dialogTopView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTopView == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.rv_category;
      MaxHeightRecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppCompatTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root cast happens here, after the children
      // are found, so a root of the wrong type fails only once every child has been found.
      return new FanDealsGoodsFilterDialogBinding((ConstraintLayout) rootView, dialogBottomView,
          dialogTopView, llBtn, rvCategory, tvConfirm, tvReset);
    }
    // For example, if rv_category is absent, id holds R.id.rv_category and the exception names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
