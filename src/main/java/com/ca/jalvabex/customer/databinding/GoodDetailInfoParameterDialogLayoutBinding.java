/*
 * Inflates or adopts a ConstraintLayout-rooted tree and holds an ImageView and an
 * AdapterLinearlayout found in it. The inflate overloads funnel into bind, which checks the two
 * ids in order and calls the private constructor only when both are present. A missing id becomes
 * a NullPointerException that names the resource.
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

import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for good_detail_info_parameter_dialog_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class GoodDetailInfoParameterDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGoodsParameterClose;

  /**
   * Declared as AdapterLinearlayout; bind's assignment casts the found view to this class, so the
   * layout's view under this id must be of that type.
   */
  @NonNull
  public final AdapterLinearlayout llGoodsParameterView;

  private GoodDetailInfoParameterDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGoodsParameterClose, @NonNull AdapterLinearlayout llGoodsParameterView) {
    this.rootView = rootView;
    this.ivGoodsParameterClose = ivGoodsParameterClose;
    this.llGoodsParameterView = llGoodsParameterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodDetailInfoParameterDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: with no parent, the root gets no LayoutParams from its layout_ attributes
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodDetailInfoParameterDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.good_detail_info_parameter_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodDetailInfoParameterDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_goods_parameter_close;
      ImageView ivGoodsParameterClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsParameterClose == null) {
        break missingId;
      }

      id = R.id.ll_goods_parameter_view;
      // A view found under this id but of another class throws ClassCastException on this
      // assignment instead of taking the break.
      AdapterLinearlayout llGoodsParameterView = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsParameterView == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast throws if the layout's root is not a ConstraintLayout.
      return new GoodDetailInfoParameterDialogLayoutBinding((ConstraintLayout) rootView,
          ivGoodsParameterClose, llGoodsParameterView);
    }
    // If iv_goods_parameter_close is missing, ll_goods_parameter_view is not checked, and only the
    // close view's name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
