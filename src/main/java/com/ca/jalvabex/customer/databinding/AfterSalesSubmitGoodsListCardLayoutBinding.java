/*
 * Wraps the goods-list card of the after-sales submit screen, a layout with no root of its own
 * whose views are attached to a caller's container. inflate adds the views to parent and binds
 * parent, so the container becomes the binding's root. bind collects nine children by id, among
 * them a RecyclerView for the goods, select-all controls and total-amount views. It throws on the
 * first id it cannot find. Two of the children, allSelectCb and moreGoodsView, are kept only as
 * plain View.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for after_sales_submit_goods_list_card_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class AfterSalesSubmitGoodsListCardLayoutBinding implements ViewBinding {
  /**
   * The container the card's views were attached to, kept uncast. getRoot hands it back as is.
   */
  @NonNull
  private final View rootView;

  /**
   * Declared as View, so callers see only View methods here. Any more specific use needs a cast.
   */
  @NonNull
  public final View allSelectCb;

  @NonNull
  public final TextView allSelectTv;

  @NonNull
  public final RecyclerView goodsListView;

  @NonNull
  public final TextView integralInstructionTv;

  @NonNull
  public final ImageView moreArrowIcon;

  @NonNull
  public final TextView moreArrowTv;

  /**
   * Also a plain View. bind only checks that a view with this id exists under the root.
   */
  @NonNull
  public final View moreGoodsView;

  @NonNull
  public final ImageView totalAmountPromptIcon;

  @NonNull
  public final TextView totalAmountTv;

  private AfterSalesSubmitGoodsListCardLayoutBinding(@NonNull View rootView,
      @NonNull View allSelectCb, @NonNull TextView allSelectTv, @NonNull RecyclerView goodsListView,
      @NonNull TextView integralInstructionTv, @NonNull ImageView moreArrowIcon,
      @NonNull TextView moreArrowTv, @NonNull View moreGoodsView,
      @NonNull ImageView totalAmountPromptIcon, @NonNull TextView totalAmountTv) {
    this.rootView = rootView;
    this.allSelectCb = allSelectCb;
    this.allSelectTv = allSelectTv;
    this.goodsListView = goodsListView;
    this.integralInstructionTv = integralInstructionTv;
    this.moreArrowIcon = moreArrowIcon;
    this.moreArrowTv = moreArrowTv;
    this.moreGoodsView = moreGoodsView;
    this.totalAmountPromptIcon = totalAmountPromptIcon;
    this.totalAmountTv = totalAmountTv;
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
  public static AfterSalesSubmitGoodsListCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked before inflating, because the views have nowhere to go without a parent and bind
    // then searches this same parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the card's views to parent right away. Calling inflate again on the same parent
    // adds a second set of them.
    inflater.inflate(R.layout.after_sales_submit_goods_list_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AfterSalesSubmitGoodsListCardLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.all_select_cb;
      // Any view type satisfies this lookup, since the target type is View.
      View allSelectCb = ViewBindings.findChildViewById(rootView, id);
      if (allSelectCb == null) {
        break missingId;
      }

      id = R.id.all_select_tv;
      TextView allSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (allSelectTv == null) {
        break missingId;
      }

      id = R.id.goods_list_view;
      RecyclerView goodsListView = ViewBindings.findChildViewById(rootView, id);
      if (goodsListView == null) {
        break missingId;
      }

      id = R.id.integral_instruction_tv;
      TextView integralInstructionTv = ViewBindings.findChildViewById(rootView, id);
      if (integralInstructionTv == null) {
        break missingId;
      }

      id = R.id.more_arrow_icon;
      ImageView moreArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreArrowIcon == null) {
        break missingId;
      }

      id = R.id.more_arrow_tv;
      TextView moreArrowTv = ViewBindings.findChildViewById(rootView, id);
      if (moreArrowTv == null) {
        break missingId;
      }

      id = R.id.more_goods_view;
      View moreGoodsView = ViewBindings.findChildViewById(rootView, id);
      if (moreGoodsView == null) {
        break missingId;
      }

      id = R.id.total_amount_prompt_icon;
      ImageView totalAmountPromptIcon = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountPromptIcon == null) {
        break missingId;
      }

      id = R.id.total_amount_tv;
      TextView totalAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountTv == null) {
        break missingId;
      }

      // rootView is passed uncast, so unlike bindings with their own root this step cannot fail on
      // the root's type.
      return new AfterSalesSubmitGoodsListCardLayoutBinding(rootView, allSelectCb, allSelectTv,
          goodsListView, integralInstructionTv, moreArrowIcon, moreArrowTv, moreGoodsView,
          totalAmountPromptIcon, totalAmountTv);
    }
    // With nine ids checked in order, only the first missing one is reported. For example, a card
    // missing both goods_list_view and total_amount_tv names goods_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
