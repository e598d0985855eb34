/*
 * Wraps the merged errand_landing_page_init_card_layout views in one object of typed references.
 * inflate adds the layout's children straight into the given parent and hands that parent to bind.
 * bind looks up four ids in a fixed order and either builds the binding or throws on the first id
 * it cannot find. The binding holds no state beyond the view references it was built with.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandAddressBubbleView;
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandCombineAddressView;

/**
 * Typed handles for errand_landing_page_init_card_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class ErrandLandingPageInitCardLayoutBinding implements ViewBinding {
  /**
   * This is not an inflated view of its own but whatever bind received, which after inflate is the
   * caller's parent, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ErrandAddressBubbleView addressBubbleView;

  @NonNull
  public final ErrandCombineAddressView combineAddressView;

  @NonNull
  public final RecyclerView rvErrandType;

  @NonNull
  public final TextView tvNextStep;

  private ErrandLandingPageInitCardLayoutBinding(@NonNull View rootView,
      @NonNull ErrandAddressBubbleView addressBubbleView, @NonNull ErrandCombineAddressView combineAddressView,
      @NonNull RecyclerView rvErrandType, @NonNull TextView tvNextStep) {
    this.rootView = rootView;
    this.addressBubbleView = addressBubbleView;
    this.combineAddressView = combineAddressView;
    this.rvErrandType = rvErrandType;
    this.tvNextStep = tvNextStep;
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
  public static ErrandLandingPageInitCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The check runs at run time as well as being annotated, so a null passed by an unchecked
    // caller fails here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.errand_landing_page_init_card_layout, parent);
    // The lookups run against parent, so if this layout is inflated twice into the same parent,
    // the searches can land on the first copy's views instead of the ones just added.
    return bind(parent);
  }

  @NonNull
  public static ErrandLandingPageInitCardLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Ids are tried in the order address_bubble_view, combine_address_view, rv_errand_type,
    // tv_next_step, and only the first absent one is reported. For example, with all four missing,
    // the error names address_bubble_view.
    missingId: {
      id = R.id.address_bubble_view;
      ErrandAddressBubbleView addressBubbleView = ViewBindings.findChildViewById(rootView, id);
      if (addressBubbleView == null) {
        break missingId;
      }

      id = R.id.combine_address_view;
      ErrandCombineAddressView combineAddressView = ViewBindings.findChildViewById(rootView, id);
      if (combineAddressView == null) {
        break missingId;
      }

      id = R.id.rv_errand_type;
      RecyclerView rvErrandType = ViewBindings.findChildViewById(rootView, id);
      if (rvErrandType == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      return new ErrandLandingPageInitCardLayoutBinding(rootView, addressBubbleView,
          combineAddressView, rvErrandType, tvNextStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
