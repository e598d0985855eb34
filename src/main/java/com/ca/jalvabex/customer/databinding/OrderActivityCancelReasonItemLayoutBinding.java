/*
 * Wraps a LinearLayout-rooted list item with a CheckBox and a TextView in final fields, and only
 * bind creates instances. Both inflate overloads inflate the layout detached and then go through
 * bind, so every binding passes the same lookup however it is created. getRoot returns the
 * LinearLayout that bind was given.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for order_activity_cancel_reason_item_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class OrderActivityCancelReasonItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkImg;

  @NonNull
  public final TextView reasonContent;

  private OrderActivityCancelReasonItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkImg, @NonNull TextView reasonContent) {
    this.rootView = rootView;
    this.checkImg = checkImg;
    this.reasonContent = reasonContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderActivityCancelReasonItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderActivityCancelReasonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, which bind needs; passing
    // true would return parent instead. A non-null parent still lets the inflater build the root's
    // layout params. The one-argument inflate passes null, so those params are left unset.
    View root = inflater.inflate(R.layout.order_activity_cancel_reason_item_layout, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderActivityCancelReasonItemLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.check_img;
      CheckBox checkImg = ViewBindings.findChildViewById(rootView, id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.reason_content;
      TextView reasonContent = ViewBindings.findChildViewById(rootView, id);
      if (reasonContent == null) {
        break missingId;
      }

      return new OrderActivityCancelReasonItemLayoutBinding((LinearLayout) rootView, checkImg,
          reasonContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
