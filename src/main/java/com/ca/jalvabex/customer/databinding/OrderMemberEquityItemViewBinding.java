/*
 * Binds one member equity item: a GlideImageView and a text view from the
 * order_member_equity_item_view layout, under a LinearLayout root. Inflating produces a detached
 * row, attached to the parent only on request. bind resolves both children in turn, stops at the
 * first one missing, and throws with its resource name.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;

public final class OrderMemberEquityItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GlideImageView ivEquity;

  @NonNull
  public final TextView tvEquityContent;

  private OrderMemberEquityItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull GlideImageView ivEquity, @NonNull TextView tvEquityContent) {
    this.rootView = rootView;
    this.ivEquity = ivEquity;
    this.tvEquityContent = tvEquityContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderMemberEquityItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderMemberEquityItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent decides below whether the row is actually
    // added.
    View root = inflater.inflate(R.layout.order_member_equity_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderMemberEquityItemViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_equity;
      // A null result means no view under rootView carries iv_equity, which ends the lookup and
      // reports that id.
      GlideImageView ivEquity = ViewBindings.findChildViewById(rootView, id);
      if (ivEquity == null) {
        break missingId;
      }

      id = R.id.tv_equity_content;
      TextView tvEquityContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new OrderMemberEquityItemViewBinding((LinearLayout) rootView, ivEquity,
          tvEquityContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
