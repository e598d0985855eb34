/*
 * Binds the restaurant_batch_lots_address_layout resource to typed references for its four
 * required children: a text view, a list, a prompt container and a toolbar, all under a
 * ConstraintLayout root. Both inflate overloads build the view tree and pass it to bind. bind can
 * also be called directly on a view that is already inflated. It looks up each child by id and
 * throws a NullPointerException naming the first id it cannot find. Instances come only from bind,
 * so every public field is non-null once an object exists.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class RestaurantBatchLotsAddressLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final RecyclerView lotAddressList;

  @NonNull
  public final LinearLayout promptLayout;

  @NonNull
  public final CusToolBar toolbar;

  /**
   * Private, so that only bind can create an instance, and only after it has found every child
   * view.
   */
  private RestaurantBatchLotsAddressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descTv, @NonNull RecyclerView lotAddressList,
      @NonNull LinearLayout promptLayout, @NonNull CusToolBar toolbar) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.lotAddressList = lotAddressList;
    this.promptLayout = promptLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantBatchLotsAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build LayoutParams for the
    // root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantBatchLotsAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build the root's LayoutParams from
    // parent without adding the view; adding happens separately below. parent must be non-null
    // when attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.restaurant_batch_lots_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantBatchLotsAddressLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the single error path. id is set
    // before each lookup, so after a break it still holds the id that was not found. For example,
    // if desc_tv is found but lot_address_list is not, the message names lot_address_list.
    missingId: {
      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.lot_address_list;
      RecyclerView lotAddressList = ViewBindings.findChildViewById(rootView, id);
      if (lotAddressList == null) {
        break missingId;
      }

      id = R.id.prompt_layout;
      LinearLayout promptLayout = ViewBindings.findChildViewById(rootView, id);
      if (promptLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CusToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new RestaurantBatchLotsAddressLayoutBinding((ConstraintLayout) rootView, descTv,
          lotAddressList, promptLayout, toolbar);
    }
    // getResourceName yields the full package:id/name form, so the message identifies exactly
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
