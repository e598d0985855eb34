/*
 * Binds the confirm-order price detail layout, whose root is a ConstraintLayout, to three views:
 * an explain image, a price text and a title text. inflate builds the tree and hands the root to
 * bind, which looks up each id in that order. It returns the binding only when all three are
 * present, and otherwise throws naming the first missing id.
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
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ConfirmOrderPriceDetailViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView confirmOrderPriceDetailExplain;

  @NonNull
  public final AppCompatTextView confirmOrderPriceDetailPrice;

  @NonNull
  public final AppCompatTextView confirmOrderPriceDetailTitle;

  private ConfirmOrderPriceDetailViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView confirmOrderPriceDetailExplain,
      @NonNull AppCompatTextView confirmOrderPriceDetailPrice,
      @NonNull AppCompatTextView confirmOrderPriceDetailTitle) {
    this.rootView = rootView;
    this.confirmOrderPriceDetailExplain = confirmOrderPriceDetailExplain;
    this.confirmOrderPriceDetailPrice = confirmOrderPriceDetailPrice;
    this.confirmOrderPriceDetailTitle = confirmOrderPriceDetailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmOrderPriceDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields an unattached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderPriceDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps its layout params while leaving attachment to
    // the explicit addView. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.confirm_order_price_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmOrderPriceDetailViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the missing view. If the price text
    // is absent, the explain image is found first and the message names
    // confirm_order_price_detail_price.
    missingId: {
      id = R.id.confirm_order_price_detail_explain;
      ImageView confirmOrderPriceDetailExplain = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderPriceDetailExplain == null) {
        break missingId;
      }

      id = R.id.confirm_order_price_detail_price;
      AppCompatTextView confirmOrderPriceDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderPriceDetailPrice == null) {
        break missingId;
      }

      id = R.id.confirm_order_price_detail_title;
      AppCompatTextView confirmOrderPriceDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderPriceDetailTitle == null) {
        break missingId;
      }

      // Reached only when all three views exist. The cast needs the root to be a ConstraintLayout.
      return new ConfirmOrderPriceDetailViewBinding((ConstraintLayout) rootView,
          confirmOrderPriceDetailExplain, confirmOrderPriceDetailPrice,
          confirmOrderPriceDetailTitle);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
