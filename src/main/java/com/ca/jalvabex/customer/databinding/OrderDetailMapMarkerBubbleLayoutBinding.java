/*
 * Holds typed references to the nine named views of the order-detail map marker bubble layout, so
 * callers can reach them without their own ID lookups. A binding comes either from inflate, which
 * inflates the layout and hands the new root to bind, or from bind called directly on an existing
 * view tree. bind resolves every child before it constructs the object. A returned binding
 * therefore never holds a null view, and any missing child ends in an exception instead.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderDetailMapMarkerBubbleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final LinearLayout bubbleLayout;

  @NonNull
  public final ConstraintLayout clOrderUpdate;

  /**
   * A ConstraintLayout Group: a visibility change on it applies to every view it references, so
   * those views can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group groupOrderUpdateTime;

  @NonNull
  public final AppCompatImageView ivOrderUpdatePrompt;

  @NonNull
  public final AppCompatTextView markerPromptTv;

  @NonNull
  public final AppCompatTextView restaurantStatusDescTv;

  @NonNull
  public final AppCompatTextView restaurantStatusTv;

  @NonNull
  public final AppCompatTextView tvOrderUpdateTime;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; each field is final and set once here.
   */
  private OrderDetailMapMarkerBubbleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowIcon, @NonNull LinearLayout bubbleLayout,
      @NonNull ConstraintLayout clOrderUpdate, @NonNull Group groupOrderUpdateTime,
      @NonNull AppCompatImageView ivOrderUpdatePrompt, @NonNull AppCompatTextView markerPromptTv,
      @NonNull AppCompatTextView restaurantStatusDescTv,
      @NonNull AppCompatTextView restaurantStatusTv, @NonNull AppCompatTextView tvOrderUpdateTime) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.bubbleLayout = bubbleLayout;
    this.clOrderUpdate = clOrderUpdate;
    this.groupOrderUpdateTime = groupOrderUpdateTime;
    this.ivOrderUpdatePrompt = ivOrderUpdatePrompt;
    this.markerPromptTv = markerPromptTv;
    this.restaurantStatusDescTv = restaurantStatusDescTv;
    this.restaurantStatusTv = restaurantStatusTv;
    this.tvOrderUpdateTime = tvOrderUpdateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailMapMarkerBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailMapMarkerBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment happens on the next lines instead;
    // a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.order_detail_map_marker_bubble_layout, parent, false);
    // Passing attachToParent as true with a null parent throws a NullPointerException here, so
    // attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailMapMarkerBubbleLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup break straight to the error path after it, with id
    // still holding the ID that was not found; the return inside is reached only when all nine
    // lookups succeed.
    missingId: {
      id = R.id.arrow_icon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.bubble_layout;
      LinearLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = R.id.cl_order_update;
      ConstraintLayout clOrderUpdate = ViewBindings.findChildViewById(rootView, id);
      if (clOrderUpdate == null) {
        break missingId;
      }

      id = R.id.group_order_update_time;
      Group groupOrderUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (groupOrderUpdateTime == null) {
        break missingId;
      }

      id = R.id.iv_order_update_prompt;
      AppCompatImageView ivOrderUpdatePrompt = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderUpdatePrompt == null) {
        break missingId;
      }

      id = R.id.marker_prompt_tv;
      AppCompatTextView markerPromptTv = ViewBindings.findChildViewById(rootView, id);
      if (markerPromptTv == null) {
        break missingId;
      }

      id = R.id.restaurant_status_desc_tv;
      AppCompatTextView restaurantStatusDescTv = ViewBindings.findChildViewById(rootView, id);
      if (restaurantStatusDescTv == null) {
        break missingId;
      }

      id = R.id.restaurant_status_tv;
      AppCompatTextView restaurantStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (restaurantStatusTv == null) {
        break missingId;
      }

      id = R.id.tv_order_update_time;
      AppCompatTextView tvOrderUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderUpdateTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; binding a view of any other
      // type throws ClassCastException here.
      return new OrderDetailMapMarkerBubbleLayoutBinding((ConstraintLayout) rootView, arrowIcon,
          bubbleLayout, clOrderUpdate, groupOrderUpdateTime, ivOrderUpdatePrompt, markerPromptTv,
          restaurantStatusDescTv, restaurantStatusTv, tvOrderUpdateTime);
    }
    // Example: if arrow_icon is found but bubble_layout is not, id equals R.id.bubble_layout at
    // this point, and getResourceName gives its full package:type/entry name, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
