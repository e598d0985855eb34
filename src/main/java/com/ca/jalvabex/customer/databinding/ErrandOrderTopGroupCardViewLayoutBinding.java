/*
 * Gives typed access to the views of the errand order top group layout, which is a merge layout
 * with no root element of its own. inflate adds the layout's children straight into the caller's
 * parent and then hands that parent to bind. bind looks up seven views by id beneath it and passes
 * them to the private constructor. The parent therefore doubles as the view returned by getRoot,
 * and it may also hold views the caller placed there. Nothing is cached, so each call builds a new
 * instance.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandCombineAddressView;
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandOrderGoodsAttrCardView;
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandOrderRemarkCardView;
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandOrderTimeCardView;
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandOrderTipsFeeCardView;

/**
 * Typed handles for errand_order_top_group_card_view_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class ErrandOrderTopGroupCardViewLayoutBinding implements ViewBinding {
  /**
   * Held as a plain View rather than a layout class, because for a merge layout the root is
   * whatever container the caller supplied, and bind stores it without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clErrandTimeGoodsLayout;

  @NonNull
  public final ErrandCombineAddressView errandCombineAddressView;

  @NonNull
  public final ErrandOrderGoodsAttrCardView errandGoodsAttrCardView;

  @NonNull
  public final ErrandOrderRemarkCardView errandRemarkCardView;

  @NonNull
  public final ErrandOrderTimeCardView errandSelectTimeCardView;

  @NonNull
  public final ErrandOrderTipsFeeCardView errandTipsFeeCardView;

  @NonNull
  public final View vDrag;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ErrandOrderTopGroupCardViewLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clErrandTimeGoodsLayout, @NonNull ErrandCombineAddressView errandCombineAddressView,
      @NonNull ErrandOrderGoodsAttrCardView errandGoodsAttrCardView,
      @NonNull ErrandOrderRemarkCardView errandRemarkCardView,
      @NonNull ErrandOrderTimeCardView errandSelectTimeCardView,
      @NonNull ErrandOrderTipsFeeCardView errandTipsFeeCardView,
      @NonNull View vDrag) {
    this.rootView = rootView;
    this.clErrandTimeGoodsLayout = clErrandTimeGoodsLayout;
    this.errandCombineAddressView = errandCombineAddressView;
    this.errandGoodsAttrCardView = errandGoodsAttrCardView;
    this.errandRemarkCardView = errandRemarkCardView;
    this.errandSelectTimeCardView = errandSelectTimeCardView;
    this.errandTipsFeeCardView = errandTipsFeeCardView;
    this.vDrag = vDrag;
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
  public static ErrandOrderTopGroupCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check stays despite the annotation, because annotations are not enforced at run
    // time; without it a null parent would fail later inside the inflater, with an error that does
    // not name this argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent whenever parent is non-null, which a merge
    // layout needs. The return value is ignored because the merged views now sit under parent, and
    // parent is what bind searches.
    inflater.inflate(R.layout.errand_order_top_group_card_view_layout, parent);
    return bind(parent);
  }

  /**
   * Can also run on a container that already holds these views, giving handles without inflating
   * again. Lookups run in field order and stop at the first miss: if both errand_remark_card_view
   * and v_drag were absent, the message would name only errand_remark_card_view.
   */
  @NonNull
  public static ErrandOrderTopGroupCardViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_errand_time_goods_layout;
      // findChildViewById is generic, so a view that has this id but belongs to another class
      // fails with ClassCastException on this assignment rather than coming back null.
      ConstraintLayout clErrandTimeGoodsLayout = ViewBindings.findChildViewById(rootView, id);
      if (clErrandTimeGoodsLayout == null) {
        break missingId;
      }

      id = R.id.errand_combine_address_view;
      ErrandCombineAddressView errandCombineAddressView = ViewBindings.findChildViewById(rootView, id);
      if (errandCombineAddressView == null) {
        break missingId;
      }

      id = R.id.errand_goods_attr_card_view;
      ErrandOrderGoodsAttrCardView errandGoodsAttrCardView = ViewBindings.findChildViewById(rootView, id);
      if (errandGoodsAttrCardView == null) {
        break missingId;
      }

      id = R.id.errand_remark_card_view;
      ErrandOrderRemarkCardView errandRemarkCardView = ViewBindings.findChildViewById(rootView, id);
      if (errandRemarkCardView == null) {
        break missingId;
      }

      id = R.id.errand_select_time_card_view;
      ErrandOrderTimeCardView errandSelectTimeCardView = ViewBindings.findChildViewById(rootView, id);
      if (errandSelectTimeCardView == null) {
        break missingId;
      }

      id = R.id.errand_tips_fee_card_view;
      ErrandOrderTipsFeeCardView errandTipsFeeCardView = ViewBindings.findChildViewById(rootView, id);
      if (errandTipsFeeCardView == null) {
        break missingId;
      }

      id = R.id.v_drag;
      View vDrag = ViewBindings.findChildViewById(rootView, id);
      if (vDrag == null) {
        break missingId;
      }

      // rootView is passed in uncast, unlike bindings whose layout has its own root element, so
      // any container type is accepted here.
      return new ErrandOrderTopGroupCardViewLayoutBinding(rootView, clErrandTimeGoodsLayout,
          errandCombineAddressView, errandGoodsAttrCardView, errandRemarkCardView,
          errandSelectTimeCardView, errandTipsFeeCardView, vDrag);
    }
    // id still holds the id of the lookup that broke out of the block. getResourceName turns it
    // back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this line throws, bind has no path that returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
