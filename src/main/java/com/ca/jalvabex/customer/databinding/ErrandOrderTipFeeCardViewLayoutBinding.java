package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for errand_order_tip_fee_card_view_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class ErrandOrderTipFeeCardViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvErrandTipFeeList;

  private ErrandOrderTipFeeCardViewLayoutBinding(@NonNull View rootView,
      @NonNull RecyclerView rvErrandTipFeeList) {
    this.rootView = rootView;
    this.rvErrandTipFeeList = rvErrandTipFeeList;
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
  public static ErrandOrderTipFeeCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.errand_order_tip_fee_card_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ErrandOrderTipFeeCardViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rv_errand_tip_fee_list;
      RecyclerView rvErrandTipFeeList = ViewBindings.findChildViewById(rootView, id);
      if (rvErrandTipFeeList == null) {
        break missingId;
      }

      return new ErrandOrderTipFeeCardViewLayoutBinding(rootView, rvErrandTipFeeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
