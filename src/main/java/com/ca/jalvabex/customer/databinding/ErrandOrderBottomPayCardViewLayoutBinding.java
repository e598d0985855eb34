/*
 * Collects the four views of the merged errand_order_bottom_pay_card_view_layout once they sit
 * under a parent. inflate requires that parent, merges the layout's children into it and binds
 * against it. bind can also be called on any view that already contains those children. Lookups
 * run in the order ll_left_layout, tv_errand_order_create, tv_errand_order_goods_attr,
 * tv_errand_order_price, and the first missing id aborts the bind with an exception.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for errand_order_bottom_pay_card_view_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class ErrandOrderBottomPayCardViewLayoutBinding implements ViewBinding {
  /**
   * This is shared with the caller: it is the parent given to inflate, so the binding neither owns
   * it nor adds it anywhere.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llLeftLayout;

  @NonNull
  public final TextView tvErrandOrderCreate;

  @NonNull
  public final TextView tvErrandOrderGoodsAttr;

  @NonNull
  public final TextView tvErrandOrderPrice;

  private ErrandOrderBottomPayCardViewLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout llLeftLayout, @NonNull TextView tvErrandOrderCreate,
      @NonNull TextView tvErrandOrderGoodsAttr, @NonNull TextView tvErrandOrderPrice) {
    this.rootView = rootView;
    this.llLeftLayout = llLeftLayout;
    this.tvErrandOrderCreate = tvErrandOrderCreate;
    this.tvErrandOrderGoodsAttr = tvErrandOrderGoodsAttr;
    this.tvErrandOrderPrice = tvErrandOrderPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static ErrandOrderBottomPayCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate call attaches the merged children to parent, which is why
    // the binding's root is parent rather than a returned view.
    inflater.inflate(R.layout.errand_order_bottom_pay_card_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ErrandOrderBottomPayCardViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // For example, if only tv_errand_order_price is absent, the first three lookups succeed, id is
    // left at R.id.tv_errand_order_price, and the exception names it.
    missingId: {
      id = R.id.ll_left_layout;
      LinearLayout llLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLeftLayout == null) {
        break missingId;
      }

      id = R.id.tv_errand_order_create;
      TextView tvErrandOrderCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvErrandOrderCreate == null) {
        break missingId;
      }

      id = R.id.tv_errand_order_goods_attr;
      TextView tvErrandOrderGoodsAttr = ViewBindings.findChildViewById(rootView, id);
      if (tvErrandOrderGoodsAttr == null) {
        break missingId;
      }

      id = R.id.tv_errand_order_price;
      TextView tvErrandOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvErrandOrderPrice == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned views, so every field of the new
      // binding is non-null.
      return new ErrandOrderBottomPayCardViewLayoutBinding(rootView, llLeftLayout,
          tvErrandOrderCreate, tvErrandOrderGoodsAttr, tvErrandOrderPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
