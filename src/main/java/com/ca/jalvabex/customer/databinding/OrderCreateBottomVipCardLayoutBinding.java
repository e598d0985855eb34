/*
 * Gives typed, non-null handles to the two ImageViews and two TextViews of a merge layout that a
 * caller inflates into its own container. inflate checks the container, inflates the layout into
 * it and hands that same container to bind. bind looks up the four ids beneath it in a fixed order
 * and either builds the binding or throws, so a binding only exists once every view has been
 * found.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for order_create_bottom_vip_card_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderCreateBottomVipCardLayoutBinding implements ViewBinding {
  /**
   * Holds the container that was passed in, not a view created from the layout, so getRoot returns
   * the caller's own ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBottomVipClose;

  @NonNull
  public final ImageView ivBottomVipSelector;

  @NonNull
  public final TextView tvBottomVipMessage;

  @NonNull
  public final TextView tvBottomVipMessageSub;

  /**
   * Private, so instances come only from bind after all four lookups succeeded.
   */
  private OrderCreateBottomVipCardLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivBottomVipClose, @NonNull ImageView ivBottomVipSelector,
      @NonNull TextView tvBottomVipMessage, @NonNull TextView tvBottomVipMessageSub) {
    this.rootView = rootView;
    this.ivBottomVipClose = ivBottomVipClose;
    this.ivBottomVipSelector = ivBottomVipSelector;
    this.tvBottomVipMessage = tvBottomVipMessage;
    this.tvBottomVipMessageSub = tvBottomVipMessageSub;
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
  public static OrderCreateBottomVipCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time; this check fails with a message
    // naming the argument before LayoutInflater, which cannot inflate a merge layout without a
    // parent to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches, so the merged children become direct children
    // of parent and bind(parent) finds them there.
    inflater.inflate(R.layout.order_create_bottom_vip_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreateBottomVipCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.iv_bottom_vip_close;
      ImageView ivBottomVipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomVipClose == null) {
        break missingId;
      }

      id = R.id.iv_bottom_vip_selector;
      ImageView ivBottomVipSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomVipSelector == null) {
        break missingId;
      }

      id = R.id.tv_bottom_vip_message;
      TextView tvBottomVipMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomVipMessage == null) {
        break missingId;
      }

      id = R.id.tv_bottom_vip_message_sub;
      TextView tvBottomVipMessageSub = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomVipMessageSub == null) {
        break missingId;
      }

      return new OrderCreateBottomVipCardLayoutBinding(rootView, ivBottomVipClose,
          ivBottomVipSelector, tvBottomVipMessage, tvBottomVipMessageSub);
    }
    // getResourceName turns the int id into its package:type/name form for the message; for
    // example a missing close image reports the iv_bottom_vip_close name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
