/*
 * Inflates the goods-attribute dialog layout and collects its four required child views into one
 * immutable holder. Both inflate overloads end in bind, which looks the views up by id in a fixed
 * order. bind calls the private constructor only when all four are found; otherwise it throws and
 * names the first id it could not find. Callers reach the ConstraintLayout root through getRoot
 * and the child views through the public final fields.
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
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandOrderGoodsTypesCardView;
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandOrderGoodsWeightCardView;

/**
 * Typed handles for errand_order_goods_attr_dialog_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ErrandOrderGoodsAttrDialogLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrandOrderGoodsTypesCardView errandOrderGoodsTypeCardView;

  @NonNull
  public final ErrandOrderGoodsWeightCardView errandOrderGoodsWeightCardView;

  @NonNull
  public final ImageView ivRemarkDialogClose;

  @NonNull
  public final TextView tvSelectGoodsAttrDialogSure;

  private ErrandOrderGoodsAttrDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrandOrderGoodsTypesCardView errandOrderGoodsTypeCardView,
      @NonNull ErrandOrderGoodsWeightCardView errandOrderGoodsWeightCardView,
      @NonNull ImageView ivRemarkDialogClose, @NonNull TextView tvSelectGoodsAttrDialogSure) {
    this.rootView = rootView;
    this.errandOrderGoodsTypeCardView = errandOrderGoodsTypeCardView;
    this.errandOrderGoodsWeightCardView = errandOrderGoodsWeightCardView;
    this.ivRemarkDialogClose = ivRemarkDialogClose;
    this.tvSelectGoodsAttrDialogSure = tvSelectGoodsAttrDialogSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrandOrderGoodsAttrDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays detached, so adding
    // it to a view tree is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrandOrderGoodsAttrDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is handled below rather than by the inflater, so parent here only supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.errand_order_goods_attr_dialog_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attaching means the returned holder refers to the same views that now sit
    // under parent.
    return bind(root);
  }

  @NonNull
  public static ErrandOrderGoodsAttrDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several views are missing: if both card
      // views are absent, only errand_order_goods_type_card_view is named.
      id = R.id.errand_order_goods_type_card_view;
      ErrandOrderGoodsTypesCardView errandOrderGoodsTypeCardView = ViewBindings.findChildViewById(rootView, id);
      if (errandOrderGoodsTypeCardView == null) {
        break missingId;
      }

      id = R.id.errand_order_goods_weight_card_view;
      ErrandOrderGoodsWeightCardView errandOrderGoodsWeightCardView = ViewBindings.findChildViewById(rootView, id);
      if (errandOrderGoodsWeightCardView == null) {
        break missingId;
      }

      id = R.id.iv_remark_dialog_close;
      ImageView ivRemarkDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRemarkDialogClose == null) {
        break missingId;
      }

      id = R.id.tv_select_goods_attr_dialog_sure;
      TextView tvSelectGoodsAttrDialogSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectGoodsAttrDialogSure == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's own ConstraintLayout root, and any other view
      // type fails with ClassCastException even after all four lookups succeed.
      return new ErrandOrderGoodsAttrDialogLayoutBinding((ConstraintLayout) rootView,
          errandOrderGoodsTypeCardView, errandOrderGoodsWeightCardView, ivRemarkDialogClose,
          tvSelectGoodsAttrDialogSure);
    }
    // id still holds the id of the lookup that failed, so the message carries that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
