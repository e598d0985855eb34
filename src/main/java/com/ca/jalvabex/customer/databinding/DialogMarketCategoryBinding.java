/*
 * Binds the views of the dialog_market_category layout into typed final fields, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up six required children by resource id in a fixed order and fails on the
 * first one that is absent. getRoot returns the ConstraintLayout that bind was given, and an
 * instance holds no other state after construction.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class DialogMarketCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dialogMarketBottomView;

  @NonNull
  public final RecyclerView dialogMarketCategoryRv;

  @NonNull
  public final ConstraintLayout dialogMarketTopView;

  @NonNull
  public final ImageView marketArrow;

  @NonNull
  public final TextView marketPackUp;

  @NonNull
  public final ConstraintLayout marketPackUpView;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private DialogMarketCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dialogMarketBottomView, @NonNull RecyclerView dialogMarketCategoryRv,
      @NonNull ConstraintLayout dialogMarketTopView, @NonNull ImageView marketArrow,
      @NonNull TextView marketPackUp, @NonNull ConstraintLayout marketPackUpView) {
    this.rootView = rootView;
    this.dialogMarketBottomView = dialogMarketBottomView;
    this.dialogMarketCategoryRv = dialogMarketCategoryRv;
    this.dialogMarketTopView = dialogMarketTopView;
    this.marketArrow = marketArrow;
    this.marketPackUp = marketPackUp;
    this.marketPackUpView = marketPackUpView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMarketCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from any container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMarketCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type while still returning the inflated root rather than parent. Attaching by hand
    // afterwards keeps root as the view bound below.
    View root = inflater.inflate(R.layout.dialog_market_category, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMarketCategoryBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    // The labeled block serves as a chain of early exits: each break skips the constructor call
    // and falls through to the error, with id still set to the lookup that failed.
    missingId: {
      id = R.id.dialog_market_bottom_view;
      // findChildViewById searches the root's descendants but not the root itself, and yields null
      // when no descendant has the id.
      View dialogMarketBottomView = ViewBindings.findChildViewById(rootView, id);
      if (dialogMarketBottomView == null) {
        break missingId;
      }

      id = R.id.dialog_market_category_rv;
      RecyclerView dialogMarketCategoryRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogMarketCategoryRv == null) {
        break missingId;
      }

      id = R.id.dialog_market_top_view;
      ConstraintLayout dialogMarketTopView = ViewBindings.findChildViewById(rootView, id);
      if (dialogMarketTopView == null) {
        break missingId;
      }

      id = R.id.market_arrow;
      ImageView marketArrow = ViewBindings.findChildViewById(rootView, id);
      if (marketArrow == null) {
        break missingId;
      }

      id = R.id.market_pack_up;
      TextView marketPackUp = ViewBindings.findChildViewById(rootView, id);
      if (marketPackUp == null) {
        break missingId;
      }

      id = R.id.market_pack_up_view;
      ConstraintLayout marketPackUpView = ViewBindings.findChildViewById(rootView, id);
      if (marketPackUpView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogMarketCategoryBinding((ConstraintLayout) rootView,
          dialogMarketBottomView, dialogMarketCategoryRv, dialogMarketTopView, marketArrow,
          marketPackUp, marketPackUpView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view that was missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
