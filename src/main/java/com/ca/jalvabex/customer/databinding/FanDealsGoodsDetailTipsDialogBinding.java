/*
 * Gives typed access to a dialog layout whose root is a ConstraintLayout holding four views. Both
 * inflate overloads build a fresh view tree and pass its root to bind; the one-argument form uses
 * no parent and never attaches. bind may also be given an already inflated root. It finds every
 * view by id, throws at the first one absent, and casts the root to ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for fan_deals_goods_detail_tips_dialog. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class FanDealsGoodsDetailTipsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTipsClose;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvTipsSure;

  @NonNull
  public final TextView tvTipsTitle;

  private FanDealsGoodsDetailTipsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTipsClose, @NonNull TextView tvTipsContent, @NonNull TextView tvTipsSure,
      @NonNull TextView tvTipsTitle) {
    this.rootView = rootView;
    this.ivTipsClose = ivTipsClose;
    this.tvTipsContent = tvTipsContent;
    this.tvTipsSure = tvTipsSure;
    this.tvTipsTitle = tvTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FanDealsGoodsDetailTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the layout
    // width and height attributes on the root tag are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FanDealsGoodsDetailTipsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fan_deals_goods_detail_tips_dialog, parent, false);
    if (attachToParent) {
      // Adding here, rather than inflating with attachToRoot true, lets the inflater return the
      // layout's own root for bind instead of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FanDealsGoodsDetailTipsDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_tips_close;
      ImageView ivTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsClose == null) {
        break missingId;
      }

      id = R.id.tv_tips_content;
      TextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_tips_sure;
      TextView tvTipsSure = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsSure == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout, even when all four ids are found beneath it.
      return new FanDealsGoodsDetailTipsDialogBinding((ConstraintLayout) rootView, ivTipsClose,
          tvTipsContent, tvTipsSure, tvTipsTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
