/*
 * Holds typed references to the eight views of errand_order_activity_layout, whose root is a
 * ConstraintLayout. Either inflate overload creates that root, optionally adds it to a parent, and
 * passes it to bind, which also serves callers that already have the inflated root. bind resolves
 * eight ids in a fixed order and returns a binding only if every one is found; otherwise it
 * throws, naming the first missing id. Unlike the merge-layout bindings, this root is a view the
 * layout itself creates.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.map.AppcompatMapBoxView;
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandOrderBottomPayCardView;
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandOrderPriceGroupCardView;
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandOrderTopGroupCardView;

/**
 * Typed handles for errand_order_activity_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ErrandOrderActivityLayoutBinding implements ViewBinding {
  /**
   * This is the layout's own root view. getRoot returns it with its ConstraintLayout type, so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppcompatMapBoxView errandMapView;

  @NonNull
  public final ErrandOrderBottomPayCardView errandOrderBottomPayCard;

  @NonNull
  public final ErrandOrderPriceGroupCardView errandOrderPriceGroupCard;

  @NonNull
  public final ErrandOrderTopGroupCardView errandOrderTopGroupCard;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout llOrderCardGroupLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  private ErrandOrderActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppcompatMapBoxView errandMapView, @NonNull ErrandOrderBottomPayCardView errandOrderBottomPayCard,
      @NonNull ErrandOrderPriceGroupCardView errandOrderPriceGroupCard,
      @NonNull ErrandOrderTopGroupCardView errandOrderTopGroupCard, @NonNull FrameLayout flBack,
      @NonNull ImageView ivLocation, @NonNull LinearLayout llOrderCardGroupLayout,
      @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.errandMapView = errandMapView;
    this.errandOrderBottomPayCard = errandOrderBottomPayCard;
    this.errandOrderPriceGroupCard = errandOrderPriceGroupCard;
    this.errandOrderTopGroupCard = errandOrderTopGroupCard;
    this.flBack = flBack;
    this.ivLocation = ivLocation;
    this.llOrderCardGroupLayout = llOrderCardGroupLayout;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrandOrderActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams derived from a container and is not attached;
    // the caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrandOrderActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.errand_order_activity_layout, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws a NullPointerException
    // after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrandOrderActivityLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups go in declaration order, from errand_map_view first to nested_scroll_view last. A
    // layout lacking both fl_back and iv_location reports fl_back, since the block is left at the
    // first null.
    missingId: {
      id = R.id.errand_map_view;
      AppcompatMapBoxView errandMapView = ViewBindings.findChildViewById(rootView, id);
      if (errandMapView == null) {
        break missingId;
      }

      id = R.id.errand_order_bottom_pay_card;
      ErrandOrderBottomPayCardView errandOrderBottomPayCard = ViewBindings.findChildViewById(rootView, id);
      if (errandOrderBottomPayCard == null) {
        break missingId;
      }

      id = R.id.errand_order_price_group_card;
      ErrandOrderPriceGroupCardView errandOrderPriceGroupCard = ViewBindings.findChildViewById(rootView, id);
      if (errandOrderPriceGroupCard == null) {
        break missingId;
      }

      id = R.id.errand_order_top_group_card;
      ErrandOrderTopGroupCardView errandOrderTopGroupCard = ViewBindings.findChildViewById(rootView, id);
      if (errandOrderTopGroupCard == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ll_order_card_group_layout;
      LinearLayout llOrderCardGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (llOrderCardGroupLayout == null) {
        break missingId;
      }

      // nested_scroll_view is the final check. Once it is found, all eight locals are non-null and
      // the constructor call below is reached.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a root of the wrong type still passes
      // all eight lookups and then fails with a ClassCastException.
      return new ErrandOrderActivityLayoutBinding((ConstraintLayout) rootView, errandMapView,
          errandOrderBottomPayCard, errandOrderPriceGroupCard, errandOrderTopGroupCard, flBack,
          ivLocation, llOrderCardGroupLayout, nestedScrollView);
    }
    // This is reached only through a break, so id is always the first resource that came back
    // null, and the thrown message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
