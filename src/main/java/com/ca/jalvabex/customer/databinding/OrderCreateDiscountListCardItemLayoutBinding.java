/*
 * Binds a layout whose root is a LinearLayout to six typed child views: an ImageView, a
 * ConstraintLayout, three TextViews and an AdapterLinearlayout. The two inflate overloads create
 * the root detached, optionally add it to a parent, and then pass it to bind. bind searches the
 * root's descendants for each id and builds the binding only if all are found. It also works on a
 * root inflated elsewhere, as long as that root is a LinearLayout.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for order_create_discount_list_card_item_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderCreateDiscountListCardItemLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root; getRoot returns it without a further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ConstraintLayout clDiscountLayout;

  @NonNull
  public final TextView discountAmountTv;

  @NonNull
  public final TextView discountNameTv;

  @NonNull
  public final AdapterLinearlayout llSubDiscountList;

  @NonNull
  public final TextView tvDiscountDesc;

  private OrderCreateDiscountListCardItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull ConstraintLayout clDiscountLayout,
      @NonNull TextView discountAmountTv, @NonNull TextView discountNameTv,
      @NonNull AdapterLinearlayout llSubDiscountList, @NonNull TextView tvDiscountDesc) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.clDiscountLayout = clDiscountLayout;
    this.discountAmountTv = discountAmountTv;
    this.discountNameTv = discountNameTv;
    this.llSubDiscountList = llSubDiscountList;
    this.tvDiscountDesc = tvDiscountDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreateDiscountListCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build LayoutParams from, so the root's own
    // layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCreateDiscountListCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only to generate LayoutParams from the root's layout_* attributes;
    // attachToRoot stays false so the inflated root itself is returned rather than parent, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.order_create_discount_list_card_item_layout, parent,
        false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly; the
      // view is added with the LayoutParams created during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCreateDiscountListCardItemLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.cl_discount_layout;
      ConstraintLayout clDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (clDiscountLayout == null) {
        break missingId;
      }

      id = R.id.discount_amount_tv;
      TextView discountAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountAmountTv == null) {
        break missingId;
      }

      id = R.id.discount_name_tv;
      TextView discountNameTv = ViewBindings.findChildViewById(rootView, id);
      if (discountNameTv == null) {
        break missingId;
      }

      id = R.id.ll_sub_discount_list;
      // Like every lookup here, this fails with ClassCastException rather than null if the id
      // belongs to a view that is not an AdapterLinearlayout.
      AdapterLinearlayout llSubDiscountList = ViewBindings.findChildViewById(rootView, id);
      if (llSubDiscountList == null) {
        break missingId;
      }

      id = R.id.tv_discount_desc;
      TextView tvDiscountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountDesc == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root with all six ids throws
      // ClassCastException here after the lookups succeeded.
      return new OrderCreateDiscountListCardItemLayoutBinding((LinearLayout) rootView, arrowIcon,
          clDiscountLayout, discountAmountTv, discountNameTv, llSubDiscountList, tvDiscountDesc);
    }
    // Example: a root missing both cl_discount_layout and discount_amount_tv reports
    // cl_discount_layout, because arrow_icon is checked first and succeeds, and the next lookup
    // breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
